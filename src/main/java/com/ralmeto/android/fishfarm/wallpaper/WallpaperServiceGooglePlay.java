package com.ralmeto.android.fishfarm.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GooglePlayVariant;

/**
 * Live wallpaper of the Google Play build: its engine shows the player's saved tank, read-only,
 * through a sandboxed game environment (the tank number and interaction mode come from the
 * wallpaper's preferences).
 */
public final class WallpaperServiceGooglePlay extends WallpaperService {

	@Override
	public final Engine onCreateEngine() {
		return new AquariumEngine();
	}

	/**
	 * Loads the tank when created and brings it up to the current time whenever it becomes
	 * visible.
	 */
	final class AquariumEngine extends Engine {
		GameEnvironment environment;

		@Override
		public final void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			this.environment = new GameEnvironment(true, WallpaperServiceGooglePlay.this, new GooglePlayVariant());
		}

		@Override
		public final void onVisibilityChanged(boolean visible) {
			if (visible && this.environment != null) {
				this.environment.getStore().update(this.environment.getTime());
			}
		}
	}
}
