/*
 * Runnable posted by SceneRenderer.start. While the session runs, it rebuilds the background and
 * scene buffers unless the world is paused, then, paused or not, resets the camera scroll offset
 * to zero.
 */
package com.ralmeto.android.fishfarm.opengl;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class StartTask implements Runnable
{
	final SceneRenderer renderer;

	StartTask(SceneRenderer sceneRenderer)
	{
		this.renderer = sceneRenderer;
	}

	@Override
	public final void run()
	{
		if (!GameSession.isStopped())
		{
			GameRenderer localWorld = renderer.world;

			if (!localWorld.paused)
			{
				if (localWorld.background != null)
					localWorld.background.updateBuffers(GameSession.getGameContext());

				if (localWorld.scene != null)
					localWorld.scene.buildBuffers(GameSession.getGameContext());
			}

			GameSession.getGameContext().getRenderer().resetOffset();
		}
	}
}
