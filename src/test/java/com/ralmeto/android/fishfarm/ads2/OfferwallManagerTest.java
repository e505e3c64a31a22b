package com.ralmeto.android.fishfarm.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.ads2.standin.InterstitialStandIn;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.server.GameServer;
import com.sponsorpay.publisher.ofw.SPOfferWallActivity;
import com.tapjoy.TapjoyConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

/**
 * Free money: the offerwall opens, and earned points become cowries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class OfferwallManagerTest {

	private GameServer server;

	@Before
	public void startServer() throws Exception {
		ServerClock.disable();
		server = new GameServer(DefaultStrings.hashSalt);
		server.putSetting("OfferwallTypeV2", "Tapjoy");
		DefaultStrings.serverUrl = server.getUrl();
	}

	@After
	public void stopServer() {
		server.stop();
		ServerClock.disable();
	}

	private static void run() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
		}
	}

	private static int cowries() {
		return GameSession.getGame().currentWallet().getCowries().getAmount();
	}

	// Points earned while the game runs are granted live and saved; points earned while it is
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

	// Where the settings server chooses SponsorPay, its offerwall (declared in the manifest)
	// opens and its currency is granted when the points are refreshed.
	@Test
	public void sponsorPayOfferwallAndCurrency() throws Exception {
		server.putSetting("OfferwallTypeV2", "SponsorPay");
		MainActivityGooglePlay activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup().get();
		shadowOf(activity.getApplication()).checkActivities(true);
		run();
		GameSession.getStatistics().showOfferwall();
		assertEquals(SPOfferWallActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		int cowries = cowries();
		com.sponsorpay.publisher.a_2.earn(com.sponsorpay.a_2.a().a(), 2.5);
		GameSession.getStatistics().refreshPoints();
		run();
		assertEquals(cowries + 3, cowries());
	}

	// From the second start on, the free-money promotion is offered; declining it shows the
	// interstitial of the source the server's probabilities pick, and Back closes it.
	@Test
	public void declinedPromotionShowsTheInterstitial() throws Exception {
		server.putSetting("AdISPrCBV1", "0");
		server.putSetting("AdISPrAMV1", "0");
		server.putSetting("AdISPrMFV1", "1");
		ActivityController<MainActivityGooglePlay> first = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		for (int i = 0; i < 100 && ServerClock.getGameTime() == 0L; i++) {
			run();
		}
		first.pause().stop().destroy();
		run();
		MainActivityGooglePlay activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup().get();
		run();
		OfferwallManager manager = (OfferwallManager) GameSession.getStatistics();
		assertEquals(0L, manager.interstitial.lastShowTime);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		run();
		assertTrue(manager.interstitial.lastShowTime > 0L);
		InterstitialStandIn shown = ((InterstitialAds) manager.interstitial).view;
		assertEquals("MF", shown.getSource());
		assertTrue(shown.isShowing());
		activity.onBackPressed();
		assertFalse(shown.isShowing());
		assertFalse(activity.isFinishing());
	}
}
