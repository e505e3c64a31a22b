/*
 * Sets up the surface view that shows the game's GameRenderer. setup() builds the renderer, hands
 * it and this view to the session renderer, installs a GlConfigChooser, requests an RGBA_8888
 * surface and enables immersive mode. Both overrides do nothing once the session is stopped, and
 * do their session-side step while holding the session renderer's lock.
 */
package com.ralmeto.android.fishfarm.opengl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceViewReplacement;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

import java.util.concurrent.locks.Lock;

public class MainGLSurfaceView extends GLSurfaceViewReplacement
{

	public MainGLSurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setup();
	}

	public MainGLSurfaceView(Context context)
	{
		super(context);

		setup();
	}

	private void setup()
	{
		GameRenderer world = new GameRenderer();

		// In edit mode the session renderer is left untouched and only the GL setup below runs.
		if (!isInEditMode())
		{
			GameSession.getRenderer().setWorld(world);
			GameSession.getRenderer().setSurfaceView(this);
		}

		a(new GlConfigChooser(this));
		getHolder().setFormat(PixelFormat.RGBA_8888);
		a(world);

		GameSession.enableImmersiveMode(this);
	}

	@Override
	public final void a()
	{
		if (GameSession.isStopped())
			return;

		Lock lock = GameSession.getRenderer().getLock();
		lock.lock();
		try
		{
			// Checked again under the lock, because the session may stop while this thread waits
			// for it.
			if (GameSession.isStopped())
				return;

			GameSession.getRenderer().freezeWorld();
		} finally
		{
			lock.unlock();
		}
		super.a();
	}

	@Override
	public final void b()
	{
		if (GameSession.isStopped())
			return;

		Lock lock = GameSession.getRenderer().getLock();
		lock.lock();
		try
		{
			super.b();
			if (GameSession.isStopped())
				return;

			GameSession.getRenderer();
		} finally
		{
			lock.unlock();
		}
	}

}
