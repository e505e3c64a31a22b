package com.ralmeto.android.fishfarm.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.model.FishKind2;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The live wallpaper draws the player's saved tank, as its settings screen chooses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class WallpaperServiceGooglePlayTest {

	private GameServer server;

	@Before
	public void startServer() throws Exception {
		server = new GameServer(DefaultStrings.hashSalt);
		DefaultStrings.serverUrl = server.getUrl();
	}

	@After
	public void stopServer() {
		server.stop();
		ServerClock.disable();
	}

	// The engine loads the saved tank read-only and draws it while visible; the settings
	// screen chooses the tank and the interaction mode.
	@Test
	public void engineDrawsTheSavedTankAsTheSettingsChoose() {
		ActivityController<MainActivityGooglePlay> game = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		GameSession.addItem(GameSession.getGame().getSelectedAquarium(),
				FishType.findByKind(FishKind2.A, GameSession.getGameContext()));
		shadowOf(Looper.getMainLooper()).idle();
		game.pause().stop().destroy();
		WallpaperServiceGooglePlay service = Robolectric.setupService(WallpaperServiceGooglePlay.class);
		WallpaperServiceGooglePlay.AquariumEngine engine = (WallpaperServiceGooglePlay.AquariumEngine) service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, 800, 480);
		engine.onVisibilityChanged(true);
		assertTrue(engine.environment.isSandboxed());
		assertEquals(1, engine.environment.getStore().getFishCount());

		float[] start = engine.environment.getStore().getFish()[0].getRenderer().getPosition().clone();
		engine.view.drawFrames(10);
		assertEquals(10, engine.environment.getRenderer().getFrameIndex());
		assertFalse(Arrays.equals(start, engine.environment.getStore().getFish()[0].getRenderer().getPosition()));
		engine.onVisibilityChanged(false);
		engine.view.drawFrames(5);
		assertEquals(10, engine.environment.getRenderer().getFrameIndex());

		WallpaperSettings settings = Robolectric.setupActivity(WallpaperSettings.class);
		choose(settings, 0, 0);
		choose(settings, 1, 1);
		assertEquals("0", settings.getSharedPreferences(settings.getString(StringIds.wallpaperPreferencesName),
				Context.MODE_PRIVATE).getString(settings.getString(StringIds.aquariumNumberKey), null));
		engine = (WallpaperServiceGooglePlay.AquariumEngine) service.onCreateEngine();
		engine.onCreate(null);
		assertTrue(engine.environment.isFeedAllowed());
		assertFalse(engine.environment.isEditAllowed());
	}

	/** Opens the settings entry at the given row and picks the given choice in its list. */
	private static void choose(WallpaperSettings settings, int row, int choice) {
		settings.getListView().performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
