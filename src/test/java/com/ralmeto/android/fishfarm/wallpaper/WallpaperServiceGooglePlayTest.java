package com.ralmeto.android.fishfarm.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.ServerClock;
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

/**
 * The live wallpaper shows the player's saved tank.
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

	// S7: the engine loads the saved tank read-only.
	@Test
	public void engineShowsTheSavedTank() {
		ActivityController<MainActivityGooglePlay> game = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		GameSession.addItem(GameSession.getGame().getSelectedAquarium(),
				FishType.findByKind(FishKind2.A, GameSession.getGameContext()));
		shadowOf(Looper.getMainLooper()).idle();
		game.pause().stop().destroy();
		WallpaperServiceGooglePlay service = Robolectric.setupService(WallpaperServiceGooglePlay.class);
		WallpaperServiceGooglePlay.AquariumEngine engine = (WallpaperServiceGooglePlay.AquariumEngine) service.onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		assertTrue(engine.environment.isSandboxed());
		assertEquals(1, engine.environment.getStore().getFishCount());
	}
}
