package com.ralmeto.android.fishfarm.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live wallpaper shows the player's saved tank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class WallpaperServiceGooglePlayTest {

	// S7: the engine loads the saved tank read-only.
	@Test
	public void engineShowsTheSavedTank() {
		Robolectric.buildActivity(MainActivityGooglePlay.class).setup().pause().stop().destroy();
		WallpaperServiceGooglePlay service = Robolectric.setupService(WallpaperServiceGooglePlay.class);
		WallpaperServiceGooglePlay.AquariumEngine engine = (WallpaperServiceGooglePlay.AquariumEngine) service.onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		assertTrue(engine.environment.isSandboxed());
		assertEquals(0, engine.environment.getStore().getFishCount());
	}
}
