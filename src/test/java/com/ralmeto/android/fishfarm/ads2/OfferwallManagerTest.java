package com.ralmeto.android.fishfarm.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.server.GameServer;
import com.tapjoy.TapjoyConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Free money: the offerwall opens, and earned points become cowries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class OfferwallManagerTest {

	private GameServer server;

	@Before
	public void startServer() throws Exception {
		server = new GameServer(DefaultStrings.hashSalt);
		server.putSetting("OfferwallTypeV2", "Tapjoy");
		DefaultStrings.serverUrl = server.getUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void run() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static int cowries() {
		return GameSession.getGame().currentWallet().getCowries().getAmount();
	}

	// S4: points earned while the game runs are granted live and saved; points earned while it is
	// stopped are written into the save and found at the next start.
	@Test
	public void earnedPointsBecomeCowries() throws Exception {
		ActivityController<MainActivityGooglePlay> game = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		run();
		GameSession.getStatistics().showOfferwall();
		run();
		boolean opened = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tapjoy")) {
			opened |= item.msg.contains("offerwall opened");
		}
		assertTrue(opened);

		int cowries = cowries();
		TapjoyConnect.earnPoints(5);
		run();
		assertEquals(cowries + 5, cowries());

		game.pause().stop().destroy();
		TapjoyConnect.earnPoints(7);
		Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		run();
		assertEquals(cowries + 12, cowries());
		assertTrue(PrefsScrambler.isSignatureValid(GameSession.getGameContext().getPreferences()));
	}
}
