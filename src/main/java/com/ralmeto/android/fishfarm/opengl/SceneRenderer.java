package com.ralmeto.android.fishfarm.opengl;

import android.opengl.GLSurfaceViewReplacement;
import android.util.FloatMath;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.bitmaps.BitmapCache;
import com.ralmeto.android.fishfarm.opengl.particles.ParticleSystem;
import com.ralmeto.android.fishfarm.state.GameState;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the game to the GPU
 */
public final class SceneRenderer
{

	private ParticleSystem backgroundRenderer;

	private GLSurfaceViewReplacement surfaceView;

	private boolean paused;

	private ReentrantLock lock;

	private BitmapCache viewState;

	private int drawMode;

	private float phase;

	private float pulse;

	GameRenderer world;

	/**
	 * Draws the whole scene
	 */
	public final void draw(GL10 gl)
	{
		// Every lookup below bails out quietly, so a frame with no session, game, aquarium,
		// environment or camera draws nothing rather than failing.
		if (GameSession.isStopped())
			return;

		final GameState game = GameSession.getGame();
		if (game == null)
			return;

		final Aquarium gameAquarium = game.getSelectedAquarium();
		if (gameAquarium == null)
			return;

		final GameEnvironment environment = GameSession.getGameContext();
		if (environment == null)
			return;

		final Camera renderer = environment.getRenderer();
		if (renderer == null)
			return;

		// getDeltaTime also stamps the clock, so it must run once per frame; a second call would
		// return a near-zero step.
		final float deltaTime = renderer.getDeltaTime();

		// Phase advances 10 radians per second and wraps at 2π, so pulse repeats about every 0.63
		// s and phase stays small enough to keep float precision.
		phase += 10.0f * deltaTime;
		if (phase > 6.2831855f)
			phase %= 6.2831855f;

		// pulse oscillates between 0.4 and 1.0
		pulse = (FloatMath.sin(phase) + 1.0f) * 0.3f + 0.4f;

		// The background is drawn before fish and decor are updated.
		backgroundRenderer.draw(gl, deltaTime);

		// Null fish and fish without a sprite are skipped, not reported.
		for (final Fish fish : gameAquarium.getFish())
		{
			if (fish == null)
				continue;

			if (fish.getRenderer() != null)
				fish.getRenderer().update(gl, deltaTime);
		}

		for (final FishState decoration : gameAquarium.getAllDecor())
		{
			if (decoration == null)
				continue;

			if (decoration.getModel() != null)
				decoration.getModel().update(deltaTime);
		}
	}

	/**
	 * @return the pulse
	 */
	public final float getPulse()
	{
		return pulse;
	}

	/**
	 * @return the backgroundRenderer
	 */
	public final ParticleSystem getBackgroundRenderer()
	{
		return backgroundRenderer;
	}

	/**
	 * @return the viewState
	 */
	public final BitmapCache getViewState()
	{
		return viewState;
	}

	/**
	 * @return the drawMode
	 */
	public final int getDrawMode()
	{
		return drawMode;
	}

	/**
	 * Object Constructor
	 */
	public SceneRenderer()
	{
		this.paused = false;
		// A fair lock hands over in arrival order, so the render thread and the UI thread take
		// turns on the paused flag.
		this.lock = new ReentrantLock(true);
		this.viewState = new BitmapCache();
		this.backgroundRenderer = new ParticleSystem();
		this.drawMode = 0;
		this.pulse = 0.0f;
		this.phase = 0.0f;
	}

	/**
	 * Tasks are dropped silently until both the world and the surface view are set.
	 */
	private void postToView(Runnable task)
	{
		if (world != null && surfaceView != null)
			surfaceView.a(task);
	}

	/**
	 * @return the surfaceView
	 */
	public GLSurfaceViewReplacement getSurfaceView()
	{
		return surfaceView;
	}

	/**
	 * @param drawMode
	 *            the drawMode to set
	 */
	public void setDrawMode(int drawMode)
	{
		this.drawMode = drawMode;
	}

	/** Queues the prepare task on the surface view */
	public void prepare()
	{
		postToView(new PrepareTask(this));
	}

	/**
	 * @param surfaceView
	 *            the surfaceView to set
	 */
	public void setSurfaceView(GLSurfaceViewReplacement surfaceView)
	{
		this.surfaceView = surfaceView;
	}

	/**
	 * @return the world
	 */
	public GameRenderer getWorld()
	{
		return world;
	}

	/**
	 * @param world
	 *            the world to set
	 */
	public void setWorld(GameRenderer world)
	{
		this.world = world;
	}

	/** Queues the release task on the surface view */
	public void release()
	{
		postToView(new ReleaseTask(this));
	}

	/** Queues the start task on the surface view and clears the background */
	public void start()
	{
		// The start task is only queued, so the background is cleared here before that task runs
		// on the view.
		postToView(new StartTask(this));

		backgroundRenderer.clear();
	}

	/** Queues the refresh task on the surface view, which rebuilds the buffers and keeps the scroll */
	public void refresh()
	{
		postToView(new RefreshTask(this));
	}

	/**
	 * Marks the world as paused and releases the sprite batch
	 */
	public void freezeWorld()
	{
		// The flag is set under the session renderer's lock, which may differ from this instance's
		// own lock; localWorld must be non-null when the session is running.
		GameRenderer localWorld = world;

		if (!GameSession.isStopped())
		{
			final Lock renderLock = GameSession.getRenderer().getLock();
			renderLock.lock();
			try
			{
				localWorld.paused = true;
			}
			finally
			{
				renderLock.unlock();
			}
		}

		// The session is checked again because it may have stopped while the lock was held.
		if (!GameSession.isStopped())
			GameSession.getGameContext().getRenderer().getSpriteBatch().releaseAll();
	}

	/**
	 * @return the lock
	 */
	public Lock getLock()
	{
		return lock;
	}

	/**
	 * Resume rendering
	 */
	public void resume()
	{
		lock.lock();
		try
		{
			paused = false;

			// Timing is reset so the first frame after a resume gets a fixed step instead of the
			// whole paused gap.
			if (!GameSession.isStopped())
				GameSession.getGameContext().getRenderer().resetTiming();
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Pause rendering
	 */
	public void pause()
	{
		lock.lock();
		try
		{
			paused = true;
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Gets value that indicates whether rendering is paused
	 */
	public boolean isPaused()
	{
		lock.lock();
		try
		{
			return paused;
		}
		finally
		{
			lock.unlock();
		}
	}
}
