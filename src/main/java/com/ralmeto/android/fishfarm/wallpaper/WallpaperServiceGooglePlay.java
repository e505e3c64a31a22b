package com.ralmeto.android.fishfarm.wallpaper;

import android.opengl.GLSurfaceViewReplacement;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GooglePlayVariant;

/**
 * Live wallpaper of the Google Play build: its engine shows the player's saved tank, read-only,
 * through a sandboxed game environment (the tank number and interaction mode come from the
 * wallpaper's preferences, which WallpaperSettings writes).
 */
public final class WallpaperServiceGooglePlay extends WallpaperService {

	@Override
	public final Engine onCreateEngine() {
		return new AquariumEngine();
	}

	/**
	 * Loads the tank when created and draws it on the engine's surface; brings it up to the
	 * current time whenever it becomes visible, and stops drawing while hidden.
	 */
	final class AquariumEngine extends Engine {
		GameEnvironment environment;
		GLSurfaceViewReplacement view;

		@Override
		public final void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			this.environment = new GameEnvironment(true, WallpaperServiceGooglePlay.this, new GooglePlayVariant());
			this.view = new EngineSurfaceView();
			this.view.a(new WallpaperRenderer(this.environment));
		}

		@Override
		public final void onDestroy() {
			((EngineSurfaceView) this.view).detach();
			super.onDestroy();
		}

		@Override
		public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.view.layout(0, 0, width, height);
		}

		@Override
		public final void onVisibilityChanged(boolean visible) {
			if (visible && this.environment != null) {
				this.environment.getStore().update(this.environment.getTime());
				this.view.onResume();
			} else if (this.view != null) {
				// The surface's GL names go with the pause, so the textures are made again on resume.
				this.view.onPause();
				this.environment.getRenderer().getSpriteBatch().releaseAll();
			}
		}

		/**
		 * The GL view drawn on the engine's surface.
		 */
		final class EngineSurfaceView extends GLSurfaceViewReplacement {
			EngineSurfaceView() {
				super(WallpaperServiceGooglePlay.this);
			}

			@Override
			public final SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			private void detach() {
				super.onDetachedFromWindow();
			}
		}
	}
}
