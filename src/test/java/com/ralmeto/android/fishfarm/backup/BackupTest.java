package com.ralmeto.android.fishfarm.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.server.GameServer;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Cloud backup against the game server stand-in: upload, then restore on a fresh game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class BackupTest {

	private GameServer server;

	private int done;

	private final ItemListener listener = new ItemListener() {
		@Override
		public void onItemClick(View view) {
			done++;
		}
	};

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

	private static void run() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static int coins() {
		return GameSession.getGame().currentWallet().getCoins().getAmount();
	}

	private static void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ActivityController<MainActivityGooglePlay> freshGame() throws Exception {
		ActivityController<MainActivityGooglePlay> game = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		run();
		GameSession.getGame().setAccountId("player@example.com");
		return game;
	}

	// The save goes up to the server, and a fresh game restores it after the player confirms.
	@Test
	public void uploadThenRestoreOnAFreshGame() throws Exception {
		ActivityController<MainActivityGooglePlay> game = freshGame();
		GameSession.grantCurrency(new Price(500, CurrencyType.COIN));
		GameSession.getAssets().showConfirmDialog(listener, false);
		click(AlertDialog.BUTTON_POSITIVE);
		run();
		assertEquals(1, done);
		android.content.SharedPreferences save = GameSession.getGameContext().getPreferences();
		game.pause().stop().destroy();
		save.edit().clear().commit();

		freshGame();
		assertEquals(150, coins());
		AccountPicker.startSync(listener, false);
		run();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(150, coins());

		AccountPicker.startSync(listener, false);
		run();
		click(AlertDialog.BUTTON_POSITIVE);
		run();
		assertEquals(650, coins());
		assertEquals(2, done);
	}

	// With no network, or a request the server refuses, nothing is restored.
	@Test
	public void noNetworkAndRefusedSignatureRestoreNothing() throws Exception {
		freshGame();
		ConnectivityManager network = (ConnectivityManager) GameSession.getActivityContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		AccountPicker.startSync(listener, false);
		run();
		assertEquals(0, done);

		shadowOf(network).setActiveNetworkInfo(online);
		String salt = DefaultStrings.hashSalt;
		DefaultStrings.hashSalt = "wrong";
		try {
			AccountPicker.startSync(listener, false);
			run();
		} finally {
			DefaultStrings.hashSalt = salt;
		}
		assertEquals(0, done);
		assertEquals(150, coins());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
