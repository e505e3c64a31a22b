package com.ralmeto.android.fishfarm.opengl;

import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

public final class RenderQueue
{
	private Decoration[] emptyArray;

	TreeSet<Decoration> queue;

	/**
	 * Compares the depth of two objects
	 * 
	 * @param o1
	 *            the first object
	 * @param o2
	 *            the second object
	 */
	public static int compareDepth(Decoration o1, Decoration o2)
	{
		int result;

		// If either side is null the result is 0, which the TreeSet treats as a duplicate.
		if (o1 != null && o2 != null)
		{
			final Decoration decoration1 = o1;
			final Decoration decoration2 = o2;

			if (decoration1.getDepth() < decoration2.getDepth())
				result = -1;
			else
				if (decoration1.getDepth() > decoration2.getDepth())
					result = 1;
				else
					if (decoration1 == decoration2)
						result = 0;
					else
					{
						// Objects at equal depth are told apart by hash code so both stay in the
						// set; equal hashes on different objects give 1 both ways, so their order
						// is not stable.
						final int d1Hash = decoration1.hashCode();
						final int d2Hash = decoration2.hashCode();

						if (d1Hash < d2Hash)
							result = -1;
						else
							result = 1;
					}
		}
		else
			result = 0;

		return result;
	}

	/**
	 * Constructor - instantiates the class's properties
	 */
	public RenderQueue()
	{
		emptyArray = new Decoration[0];
		queue = new TreeSet<Decoration>(new DepthComparator(this));
	}

	/**
	 * Adds an object to the queue of objects to draw
	 * 
	 * @param obj
	 *            the object to add to the queue
	 */
	public final void add(Decoration obj)
	{
		try
		{
			queue.add(obj);
		}
		catch (final Throwable e)
		{
			// The add is retried once; a second failure is thrown to the caller.
			queue.add(obj);
		}
	}

	/**
	 * Draws all enqueued objects
	 */
	public final void render(GL10 gl)
	{
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Transparent objects are drawn in depth order without writing depth, so they blend
		// instead of hiding each other.
		gl.glDepthMask(false);

		// draw the drawables
		if (!queue.isEmpty())
			for (final Decoration drawable : queue.toArray(emptyArray))
				drawable.draw(gl);

		gl.glDepthMask(true);
		gl.glDisable(GL10.GL_BLEND);

		// The queue is emptied after each frame, so objects must be added again every frame.
		queue.clear();
	}
}
