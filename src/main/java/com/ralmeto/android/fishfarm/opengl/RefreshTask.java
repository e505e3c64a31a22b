/*
 * Runnable posted by SceneRenderer.refresh. While the session runs and the world is not paused, it
 * rebuilds the background and scene buffers from the current game context and leaves the scroll
 * offset unchanged.
 */
package com.ralmeto.android.fishfarm.opengl;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class RefreshTask implements Runnable
{
	final SceneRenderer renderer;

	RefreshTask(SceneRenderer sceneRenderer)
	{
		renderer = sceneRenderer;
	}

	@Override
	public final void run()
	{
		if (!GameSession.isStopped())
		{
			GameRenderer localWorld = renderer.world;

			if (!GameSession.isStopped() && !localWorld.paused)
			{
				if (localWorld.background != null)
					localWorld.background.updateBuffers(GameSession.getGameContext());

				if (localWorld.scene != null)
					localWorld.scene.buildBuffers(GameSession.getGameContext());
			}
		}
	}
}
