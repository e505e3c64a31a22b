/*
 * Runnable that SceneRenderer.prepare posts to the surface view; when run, it returns if the
 * session is stopped and otherwise reads the renderer's world reference.
 */
package com.ralmeto.android.fishfarm.opengl;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class PrepareTask implements Runnable
{
	final SceneRenderer renderer;

	PrepareTask(SceneRenderer sceneRenderer)
	{
		this.renderer = sceneRenderer;
	}

	@Override
	public final void run()
	{
		if (GameSession.isStopped())
			return;

		final GameRenderer localWorld;

		localWorld = renderer.world;
	}
}
