package com.ralmeto.android.fishfarm.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.StandInGL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderQueueTest
{
	private final List<String> drawn = new ArrayList<String>();

	/**
	 * A decoration that records its name when drawn and reports a fixed depth.
	 */
	private Decoration at(final String name, final float depth)
	{
		return new Decoration()
		{
			public void draw(GL10 gl)
			{
				drawn.add(name);
			}

			public float getDepth()
			{
				return depth;
			}
		};
	}

	@Test
	public void drawsBackToFrontKeepsEqualDepthsAndEmptiesEachFrame()
	{
		RenderQueue queue = new RenderQueue();
		GL10 gl = StandInGL.create();
		Decoration front = at("front", 300f);
		queue.add(front);
		queue.add(at("back", -100f));
		queue.add(at("middle", 50f));
		queue.add(at("middle too", 50f));
		// The same decoration added twice is drawn only once: five adds, four draws.
		queue.add(front);

		queue.render(gl);
		assertEquals(4, drawn.size());
		assertEquals("back", drawn.get(0));
		// Equal depths may come out in either order.
		assertTrue(drawn.subList(1, 3).containsAll(Arrays.asList("middle", "middle too")));
		assertEquals("front", drawn.get(3));
		// A larger depth compares as greater and is drawn later.
		assertEquals(1, RenderQueue.compareDepth(front, at("x", 0f)));

		drawn.clear();
		// Rendering empties the queue, so a render with no new adds draws nothing.
		queue.render(gl);
		assertEquals(0, drawn.size());
	}
}
