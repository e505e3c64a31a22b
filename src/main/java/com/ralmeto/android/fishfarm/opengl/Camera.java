/*
 * Keeps the camera state that the render code shares: the GL matrices and viewport read back from
 * the context, a scroll offset, and frame timing. readMatrices must run after the frame's
 * transforms are set, so that project and unproject can convert between scene and screen
 * coordinates, with screen y counted from the top. getDeltaTime supplies the time step for the
 * fish and decoration updates, either here in sandboxed mode or through the session's
 * SceneRenderer. Static helpers draw the queued decorations and the fish front and back layers
 * according to the environment's edit and feed flags.
 */
package com.ralmeto.android.fishfarm.opengl;

import android.opengl.GLU;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.opengl.Decoration;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.fish.FishSprite;
import com.ralmeto.android.fishfarm.opengl.textures.TextureCache;
import com.ralmeto.android.fishfarm.state.GameState;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.locks.Lock;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Holds the view matrices, scroll offset and frame timing
 */
public final class Camera
{
	/**
	 * Filled by readMatrices from the GL context; project and unproject pass its backing array to
	 * GLU, which FloatBuffer.allocate provides.
	 */
	private FloatBuffer projectionMatrix;

	private FloatBuffer modelMatrix;

	private IntBuffer viewport;

	/**
	 * World-space width the view shows; compared with the aquarium width to decide whether
	 * scrolling is needed.
	 */
	private float viewSize;

	private TextureCache spriteBatch;

	private RenderQueue renderQueue;

	private long fpsWindowStart;

	private int viewHeight;

	private int viewWidth;

	private int framesThisSecond;

	private int framesPerSecond;

	private long lastFrameTime;

	private long lastTimestamp;

	private boolean firstFrame;

	/**
	 * Upper bound, in milliseconds, on one getDeltaTime step, so a long stall yields an update of
	 * at most 2 seconds.
	 */
	final private int maxFrameMillis;

	/**
	 * Scroll offset as x, y, z; clampScroll changes x and zeroes y, and resetOffset zeroes all
	 * three.
	 */
	private float[] offset;

	private long frameIndex;

	private boolean fitsViewport(Aquarium aquarium)
	{
		return GlUtils.getWidth(aquarium.getSize()) <= viewSize;
	}

	public Camera()
	{
		maxFrameMillis = 2000;

		this.offset = new float[] { 0.0f, 0, 0 };

		this.projectionMatrix = FloatBuffer.allocate(16);
		this.modelMatrix = FloatBuffer.allocate(16);
		this.viewport = IntBuffer.allocate(16);
		this.spriteBatch = new TextureCache();
		this.renderQueue = new RenderQueue();
		this.frameIndex = 0;
		this.firstFrame = true;
	}

	public final RenderQueue getRenderQueue()
	{
		return renderQueue;
	}

	public final void setViewSize(float f)
	{
		viewSize = f;
	}

	/**
	 * Maps a scene point to window coordinates in transform, which needs at least three floats,
	 * then flips y so it counts down from the top of the view.
	 */
	public final void project(float x, float y, float dep, float[] transform)
	{
		GLU.gluProject(x, y, dep, modelMatrix.array(), 0, projectionMatrix.array(), 0,
				viewport.array(), 0, transform, 0);

		transform[1] = viewHeight - transform[1];
	}

	/**
	 * Flips screen y back to GL's bottom-up convention, unprojects at window depth 0.2 and divides
	 * by the homogeneous w; a w of zero is treated as 1 to avoid dividing by zero.
	 */
	public final void unproject(float x, float y, float[] ray)
	{
		y = viewHeight - y;
		float[] temporary = new float[4];

		GLU.gluUnProject(x, y, 0.2f, modelMatrix.array(), 0, projectionMatrix.array(), 0,
				viewport.array(), 0, temporary, 0);

		float w = temporary[3];

		if (w == 0)
			w = 1;

		ray[0] = temporary[0] / w;
		ray[1] = temporary[1] / w;
		ray[2] = temporary[2] / w;
	}

	public final void setViewport(int width, int height)
	{
		viewHeight = height;
		viewWidth = width;
	}

	/**
	 * Adds offsetx to the scroll x and clamps it. If the aquarium fits the view, both bounds equal
	 * the bottom offset, pinning x there. Otherwise x stays within ±(width − viewSize)/2: width 10
	 * and viewSize 6 give [−2, 2], so 1.5 + 1 becomes 2.
	 */
	public final void clampScroll(Aquarium cachedAquarium, float offsetx)
	{
		float x = offset[0];

		float newOffsetX;
		float dw;

		newOffsetX = x + offsetx;
		dw = GlUtils.getWidth(cachedAquarium.getSize());

		float limit1 = fitsViewport(cachedAquarium) ? GlUtils.getBottomOffset(cachedAquarium
				.getSize()) : -(dw - viewSize) / 2;

		newOffsetX = Math.max(newOffsetX, limit1);

		dw = GlUtils.getWidth(cachedAquarium.getSize());

		float limit2 = fitsViewport(cachedAquarium) ? GlUtils.getBottomOffset(cachedAquarium
				.getSize()) : (dw - viewSize) / 2;

		newOffsetX = Math.min(newOffsetX, limit2);

		offset[0] = newOffsetX;
		offset[1] = 0;
	}

	/**
	 * Needs a GL11 context, since the cast fails otherwise; call after the frame's transforms are
	 * set and before project or unproject.
	 */
	public final void readMatrices(GL10 gl)
	{
		GL11 gl11;
		gl11 = (GL11) gl;

		gl11.glGetFloatv(GL11.GL_PROJECTION_MATRIX, projectionMatrix);
		gl11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, modelMatrix);
		gl11.glGetIntegerv(GL11.GL_VIEWPORT, viewport);
	}

	/**
	 * Sandboxed environments update their own stored fish and decor here. Otherwise the session's
	 * SceneRenderer draws and takes its own getDeltaTime, so each frame consumes the time step
	 * once.
	 */
	public final void draw(GL10 gl, GameEnvironment env)
	{
		if (env.isSandboxed())
		{
			float delta = getDeltaTime();

			for (final Fish theFish : env.getStore().getFish())
				theFish.getRenderer().update(gl, delta);

			for (final FishState decoration : env.getStore().getAllDecor())
				decoration.getModel().update(delta);
		}
		else
			if (!GameSession.isStopped())
				GameSession.getRenderer().draw(gl);
	}

	public final void applyOrtho(GL10 gl10)
	{
		gl10.glMatrixMode(GL10.GL_PROJECTION);
		gl10.glLoadIdentity();
		// One unit per pixel with the origin at the bottom left; GL_PROJECTION stays the current
		// matrix mode afterwards.
		gl10.glOrthof(0, viewWidth, 0, viewHeight, -50, 50);
	}

	public final TextureCache getSpriteBatch()
	{
		return spriteBatch;
	}

	public final long getFrameIndex()
	{
		return frameIndex;
	}

	/**
	 * Waits until a frame being drawn has finished, so that depths compared afterwards all come
	 * from the same frame.
	 */
	public final void flush()
	{
		if (GameSession.isStopped())
			return;

		final Lock lock = GameSession.getRenderer().getLock();
		lock.lock();
		lock.unlock();
	}

	public final void advanceFrame()
	{
		frameIndex += 1;
	}

	public final float getAspectRatio()
	{
		// A zero height gives Infinity or NaN rather than an exception, since this is float
		// division.
		return ((float) viewWidth / (float) viewHeight);
	}

	public final float getHeight()
	{
		return viewHeight;
	}

	public final float getWidth()
	{
		return viewWidth;
	}

	public final float getViewSize()
	{
		return viewSize;
	}

	public final void resetOffset()
	{
		this.offset = new float[] { 0, 0, 0 };
	}

	public final float getOffsetX()
	{
		return offset[0];
	}

	public final float getOffsetY()
	{
		return offset[1];
	}

	public final float getOffsetZ()
	{
		return offset[2];
	}

	/**
	 * Returns the seconds since the previous call, clamped to 0..maxFrameMillis: 50 ms gives 0.05
	 * and a 5 s gap gives 2.0. The first call after construction or resetTiming returns 1/30. Each
	 * call moves the stored timestamp, so a second call in the same frame returns nearly zero.
	 */
	public final float getDeltaTime()
	{
		float result;
		long thisTimestamp = System.currentTimeMillis();

		if (!firstFrame)
			result = Math.min(Math.max(0, thisTimestamp - lastTimestamp), maxFrameMillis) / 1000.0f;
		else
		{
			firstFrame = false;
			result = 1.0f / 30.0f;
		}

		lastTimestamp = thisTimestamp;

		return result;
	}

	public final void resetTiming()
	{
		firstFrame = true;
	}

	/**
	 * Counts frames over 2 second windows and stores the per-second average, so 60 frames gives
	 * 30. fpsWindowStart begins at 0, so the first call closes a window at once.
	 */
	public final void countFrame()
	{
		int framePeriod = 2000;
		framesThisSecond++;
		long now = System.currentTimeMillis();

		if (fpsWindowStart + framePeriod < now)
		{
			fpsWindowStart = now;
			framesPerSecond = framesThisSecond / (framePeriod / 1000);
			framesThisSecond = 0;

			String infoString = "frames: " + framesPerSecond;
		}
	}

	/**
	 * Caps the loop near 30 frames per second. The integer budget is 33 ms, so if 20 ms passed
	 * since the last call it sleeps 13. An interrupt cuts the sleep short and is ignored. The
	 * timestamp is taken after sleeping, so the next wait measures from here.
	 */
	public void limitFrameRate()
	{
		long diff;
		final int FRAMERATE = (int) (1000 / 30.0f);
		diff = System.currentTimeMillis() - lastFrameTime;

		if (diff < FRAMERATE)
			try
			{
				Thread.sleep(FRAMERATE - diff);
			}
			catch (InterruptedException e)
			{
				// Do nothing
			}
		lastFrameTime = System.currentTimeMillis();
	}

	/**
	 * Draws the environment camera's queued decorations; RenderQueue.render empties the queue
	 * afterwards.
	 */
	public static void flushRenderQueue(GL10 gl, GameEnvironment device)
	{
		device.getRenderer().getRenderQueue().render(gl);
	}

	/**
	 * Sandboxed fish draw their back layer when feeding is allowed and their front layer when
	 * editing is allowed, in that order. Otherwise fish draw only while the tutorial is on, front
	 * before back, and null fish and sprites are skipped.
	 */
	public static void applyRenderStates(GL10 gl, GameEnvironment environment)
	{
		if (environment.isSandboxed())
		{
			for (final Fish theFish : environment.getStore().getFish())
			{
				if (environment.isFeedAllowed())
					theFish.getRenderer().drawBack(gl);

				if (environment.isEditAllowed())
					theFish.getRenderer().drawFront(gl);
			}
		}
		else
		{
			final SceneRenderer sceneRenderer = GameSession.getRenderer();

			if (!GameSession.isStopped() && sceneRenderer != null)
			{
				final GameEnvironment gameEnv = GameSession.getGameContext();
				final GameState game = GameSession.getGame();

				if (!GameSession.isStopped() && game != null && gameEnv != null
						&& game.isTutorialOn() != false)
				{
					final Aquarium gameAquarium = game.getSelectedAquarium();

					if (gameAquarium != null)
					{
						for (final Fish fish : gameAquarium.getFish())
						{
							if (fish == null)
								continue;

							FishSprite fishSprite;

							fishSprite = fish.getRenderer();

							if (fishSprite != null)
							{
								if (gameEnv.isEditAllowed())
									fishSprite.drawFront(gl);

								if (gameEnv.isFeedAllowed())
									fishSprite.drawBack(gl);
							}
						}
					}
				}
			}
		}
	}
}
