/*
 * Runnable posted by SceneRenderer.release; when run, it checks that the session is still running
 * and reads the renderer's world reference.
 */
package com.ralmeto.android.fishfarm.opengl;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class ReleaseTask implements Runnable
{
	final SceneRenderer renderer;

	ReleaseTask(SceneRenderer sceneRenderer)
	{
		this.renderer = sceneRenderer;
	}

	@Override
	public final void run()
	{
		if (!GameSession.isStopped())
		{
			GameRenderer localWorld;

			localWorld = renderer.world;
		}
	}
}
