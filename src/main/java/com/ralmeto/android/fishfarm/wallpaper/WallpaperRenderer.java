package com.ralmeto.android.fishfarm.wallpaper;

import android.opengl.m;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.opengl.BackgroundRenderer;
import com.ralmeto.android.fishfarm.opengl.GameRenderer;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.TankRenderer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the wallpaper's sandboxed environment: the game renderer's steps on the environment's
 * own tank and camera, without a game session.
 */
final class WallpaperRenderer implements m {
	/** The wallpaper's environment. */
	private final GameEnvironment environment;

	/** The scene. */
	private TankRenderer scene;

	/** The background. */
	private BackgroundRenderer background;

	WallpaperRenderer(GameEnvironment environment) {
		this.environment = environment;
	}

	/**
	 * Creates the scene and background renderers.
	 */
	@Override
	public final void a(GL10 gl) {
		this.scene = new TankRenderer();
		this.background = new BackgroundRenderer();
	}

	/**
	 * Resizes the viewport and sets up the camera.
	 */
	@Override
	public final void a(GL10 gl, int width, int height) {
		environment.getRenderer().setViewport(width, height);
		GlUtils.setViewport(gl, environment.getRenderer());
		GlUtils.setupCamera(gl, environment);
	}

	/**
	 * Draws the current frame.
	 */
	@Override
	public final void b(GL10 gl) {
		environment.getRenderer().limitFrameRate();
		environment.getRenderer().advanceFrame();

		GameRenderer.drawFrame(gl, environment, scene, background);
	}
}
