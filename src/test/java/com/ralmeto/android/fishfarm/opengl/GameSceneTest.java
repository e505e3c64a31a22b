package com.ralmeto.android.fishfarm.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.opengl.GLSurfaceViewReplacement;
import android.view.MotionEvent;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.LittleEndianInputStream;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.model.FishAction;
import com.ralmeto.android.fishfarm.opengl.particles.Particle;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The tank scene of the started game, with frames driven through the GLSurfaceView stand-in.
 * The game asks for landscape, so the tests run in landscape.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GameSceneTest
{
	private ActivityController<MainActivityGooglePlay> controller;
	private GLSurfaceViewReplacement view;
	private GameEnvironment env;
	private Camera camera;
	private Aquarium tank;

	@Before
	public void startGame()
	{
		controller = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		view = GameSession.getRenderer().getSurfaceView();
		env = GameSession.getGameContext();
		camera = env.getRenderer();
		tank = GameSession.getGame().getSelectedAquarium();
	}

	/** Puts one fish of each drawing kind (segmented, jelly, ray, whale) into the tank. */
	private List<Fish> addOneFishOfEachKind()
	{
		List<Fish> added = new ArrayList<Fish>();
		HashSet<Class<?>> kinds = new HashSet<Class<?>>();
		for (FishType type : FishType.listAll(env))
		{
			Fish fish = new Fish(tank, env, type, "", false);
			if (kinds.add(fish.getRenderer().getClass()))
			{
				tank.addFish(fish);
				added.add(fish);
			}
		}
		assertEquals(4, added.size());
		return added;
	}

	private float[] screenOf(float x, float y, float z)
	{
		float[] screen = new float[3];
		camera.project(x, y, z, screen);
		return screen;
	}

	private void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		GameSession.getMenu().onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void tap(float[] screen)
	{
		touch(MotionEvent.ACTION_DOWN, screen[0], screen[1]);
		touch(MotionEvent.ACTION_UP, screen[0], screen[1]);
	}

	@Test
	public void tankSceneRunsFrameByFrameFollowsTheActivityAndTheTank()
	{
		List<Fish> fish = addOneFishOfEachKind();
		view.drawFrames(3);
		long frame = camera.getFrameIndex();
		float[] start = fish.get(0).getRenderer().getPosition().clone();

		view.drawFrames(40);
		assertEquals(frame + 40, camera.getFrameIndex());
		assertFalse(java.util.Arrays.equals(start, fish.get(0).getRenderer().getPosition()));
		// each fish stays between the walls, above the gravel and inside the tank's depth
		for (Fish each : fish)
		{
			float[] p = each.getRenderer().getTransformedPosition();
			assertTrue(p[0] >= GlUtils.getLeftOffset(tank.getSize()) && p[0] <= GlUtils.getRightOffset(tank.getSize()));
			assertTrue(p[1] >= -185f && p[1] <= 200f && p[2] >= -100f && p[2] <= 300f);
		}

		controller.pause();
		view.drawFrames(5);
		assertEquals(frame + 40, camera.getFrameIndex());
		controller.resume();
		// the surface is created again, two warm-up frames, then drawing goes on
		view.drawFrames(3);
		assertEquals(frame + 41, camera.getFrameIndex());

		// the refresh that a tank switch runs re-lays the scene out and keeps it drawing: scrolling
		// starts again from the origin
		camera.clampScroll(tank, 500f);
		assertTrue(camera.getOffsetX() > 0);
		GameSession.getMenu().refreshAllListeners();
		view.drawFrames(1);
		assertEquals(0f, camera.getOffsetX(), 0f);
		assertEquals(frame + 42, camera.getFrameIndex());
	}

	@Test
	public void touchesScrollFeedKnockSelectAndDrag()
	{
		Fish fish = addOneFishOfEachKind().get(0);
		view.drawFrames(3);

		// the view follows the finger and stops at the side walls: the small tank is wider than the view
		float limit = (GlUtils.getWidth(tank.getSize()) - camera.getViewSize()) / 2;
		touch(MotionEvent.ACTION_DOWN, 400, 150);
		touch(MotionEvent.ACTION_MOVE, 100, 150);
		assertEquals(-limit, camera.getOffsetX(), 0.01f);

		// a tap in feed mode drops food under the finger, which sinks
		GameSession.getGame().setAppearanceMode(FishAction.FEED);
		view.drawFrames(1);
		tap(new float[] { 200, 100 });
		Particle food = GameSession.getRenderer().getBackgroundRenderer().findNearest(new float[3]);
		assertNotNull(food);
		float[] at = food.getPosition().clone();
		float[] screen = screenOf(at[0], at[1], at[2]);
		assertEquals(200f, screen[0], 1f);
		assertEquals(100f, screen[1], 1f);
		fish.getRenderer().getPosition()[1] = -180f;
		view.drawFrames(2);
		assertTrue(food.getPosition()[1] < at[1]);

		// a fish that reaches the food eats it
		System.arraycopy(food.getPosition(), 0, fish.getRenderer().getPosition(), 0, 3);
		view.drawFrames(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fish.getFeedAmount() > 0);

		// a knock on a fish gives it a new target
		GameSession.getGame().setAppearanceMode(FishAction.KNOCK);
		float[] p = fish.getRenderer().getTransformedPosition();
		float[] target = fish.getRenderer().getTarget().clone();
		tap(screenOf(p[0], p[1], p[2]));
		assertFalse(java.util.Arrays.equals(target, fish.getRenderer().getTarget()));

		// a tap on a fish selects it
		GameSession.getGame().setAppearanceMode(FishAction.EDIT_FISH);
		tap(screenOf(p[0], p[1], p[2]));
		assertSame(fish, GameSession.getGame().getSelectedFish());

		// a tap on a decoration selects it, a drag moves it
		GameSession.getGame().setAppearanceMode(FishAction.EDIT_DECO);
		FishState decoration = tank.getAllDecor()[0];
		float[] d = decoration.getModel().getPosition();
		float x = d[0];
		float[] onIt = screenOf(d[0], 0f, d[2]);
		assertNull(GameSession.getGame().getSelectedDecoration());
		touch(MotionEvent.ACTION_DOWN, onIt[0], onIt[1]);
		assertSame(decoration, GameSession.getGame().getSelectedDecoration());
		touch(MotionEvent.ACTION_MOVE, onIt[0] - 100, onIt[1]);
		assertTrue(decoration.getModel().getPosition()[0] != x);
	}

	@Test
	public void modelNumbersAreReadWholeAndAModelThatEndsEarlyFails() throws Exception
	{
		// 1 and 2.5, little-endian, from a stream that hands out one byte a read
		byte[] data = { 1, 0, 0, 0, 0, 0, 0x20, 0x40 };
		LittleEndianInputStream in = new LittleEndianInputStream(new ByteArrayInputStream(data)
		{
			@Override
			public synchronized int read(byte[] b, int off, int len)
			{
				return super.read(b, off, Math.min(len, 1));
			}
		});
		assertEquals(1, in.readLittleEndianInt());
		assertEquals(2.5f, in.readLittleEndianFloat(), 0f);
		assertThrows(EOFException.class, in::readLittleEndianInt);
	}
}
