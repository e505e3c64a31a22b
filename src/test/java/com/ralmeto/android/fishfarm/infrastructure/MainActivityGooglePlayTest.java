package com.ralmeto.android.fishfarm.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.server.GameServer;
import com.ralmeto.android.fishfarm.state.InstallState;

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

/**
 * The game's start-up and lifecycle, from MainActivityGooglePlay as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainActivityGooglePlayTest {

	private GameServer server;

	@Before
	public void startServer() throws Exception {
		server = new GameServer(DefaultStrings.hashSalt);
		DefaultStrings.serverUrl = server.getUrl();
		ServerClock.disable();
	}

	@After
	public void stopServer() {
		server.stop();
		ServerClock.disable();
	}

	static void run() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static int coins() {
		return GameSession.getGame().currentWallet().getCoins().getAmount();
	}

	static int cowries() {
		return GameSession.getGame().currentWallet().getCowries().getAmount();
	}

	// A new game starts with 150 coins, 10 cowries and one tank; pause writes a signed save and
	// resume goes on; the game re-created after destroy continues from the save and its game time.
	@Test
	public void launchPauseDestroyAndRecreateFromTheSave() throws Exception {
		ActivityController<MainActivityGooglePlay> game = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		finishTimeSyncs();
		long time = ServerClock.getGameTime();
		assertFalse(GameSession.isStopped());
		assertNotNull(GameSession.getMenu());
		assertEquals(150, coins());
		assertEquals(10, cowries());
		assertEquals(1, GameSession.getGame().getAquariums().size());

		GameSession.grantCurrency(new Price(50, CurrencyType.COIN));
		run();
		game.pause();
		SharedPreferences save = GameSession.getGameContext().getPreferences();
		assertTrue(save.contains("HAHA"));
		assertTrue(PrefsScrambler.isSignatureValid(save));
		game.resume();
		run();
		assertFalse(GameSession.isStopped());
		assertEquals(200, coins());
		game.pause().stop().destroy();
		assertTrue(GameSession.isStopped());

		Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		run();
		assertEquals(200, coins());
		assertTrue(time > 0L && GameSession.getGame().getLastKnownTime() >= time);
	}

	// A save changed behind the game's back sets the currencies to zero and tells the player.
	@Test
	public void tamperedSaveResetsTheCurrencies() throws Exception {
		ActivityController<MainActivityGooglePlay> game = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		GameSession.grantCurrency(new Price(5000, CurrencyType.COIN));
		run();
		game.pause();
		SharedPreferences save = GameSession.getGameContext().getPreferences();
		run();
		game.stop().destroy();
		save.edit().putString("tampered", "yes").commit();

		Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		run();
		assertEquals(0, coins());
		assertEquals(0, cowries());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Waits until the time syncs started so far have run: they run one after another. */
	static void finishTimeSyncs() throws InterruptedException {
		AsyncTask<Void, Void, Void> marker = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
		};
		marker.execute();
		for (int i = 0; i < 200 && marker.getStatus() != AsyncTask.Status.FINISHED; i++) {
			run();
		}
	}

	// Each resume sets the game's clock from the server's time; with the server down the
	// clock still runs.
	@Test
	public void gameTimeFollowsTheServerAndRunsWithoutIt() throws Exception {
		server.setClockOffset(-60000L);
		ActivityController<MainActivityGooglePlay> game = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		finishTimeSyncs();
		game.pause().resume();
		finishTimeSyncs();
		long serverNow = System.currentTimeMillis() - 60000L;
		assertTrue(Math.abs(GameSession.getGame().getServerTime() - serverNow) < 5000L);

		server.stop();
		game.pause().resume();
		finishTimeSyncs();
		long before = ServerClock.getGameTime();
		Thread.sleep(1100);
		assertTrue(ServerClock.getGameTime() > before);
	}

	// The settings' chooser names the game's live wallpaper.
	@Test
	public void wallpaperChooserOpensTheLiveWallpaper() {
		MainActivityGooglePlay activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup().get();
		GameSession.openWallpaperChooser();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(com.ralmeto.android.fishfarm.wallpaper.WallpaperServiceGooglePlay.class.getName(),
				((android.content.ComponentName) intent.getParcelableExtra(
						android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
	}

	// The companion app's offer opens its store page; once it is installed, it pays 200
	// cowries, and only once.
	@Test
	public void companionAppOfferAndReward() throws Exception {
		MainActivityGooglePlay activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup().get();
		GameSession.showPurchaseDialog(null);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.ralmeto.android.fishfarm2.googleplay",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(InstallState.waitingForInstall, GameSession.getGame().getSfxFormat());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.ralmeto.android.fishfarm2.googleplay");
		android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		info.activityInfo.packageName = "com.ralmeto.android.fishfarm2.googleplay";
		info.activityInfo.name = "Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, info);
		int before = cowries();
		assertTrue(GameSession.checkCompanionInstall());
		assertFalse(GameSession.checkCompanionInstall());
		assertEquals(before + 200, cowries());
	}

	// The "more games" view opens PlayHaven's full-screen placement, which the manifest declares.
	@Test
	public void moreGamesViewOpensThePlacement() {
		MainActivityGooglePlay activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup().get();
		shadowOf(activity.getApplication()).checkActivities(true);
		android.view.ViewGroup view = (android.view.ViewGroup) GameSession.getAchievements().getViewFactory()
				.createView(activity, false, false);
		view.getChildAt(0).performClick();
		assertEquals(com.playhaven.android.view.FullScreen.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	// The rating prompt opens the store page.
	@Test
	public void ratingPromptOpensTheStorePage() {
		MainActivityGooglePlay activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup().get();
		GameSession.showRetryDialog(null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.ralmeto.android.fishfarm",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	// Game events reach analytics, and an uncaught exception is reported and handed on.
	@Test
	public void analyticsAndCrashReports() throws Exception {
		final Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler before = new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				handedOn[0] = e;
			}
		};
		Thread.setDefaultUncaughtExceptionHandler(before);
		Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		GameSession.grantCurrency(new Price(100000, CurrencyType.COIN));
		GameSession.buyAquarium();
		assertTrue(logged("Analytics", "event progress/tanks/2/0"));

		RuntimeException crash = new RuntimeException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertTrue(logged("Crittercism", "crash reported"));
		assertSame(crash, handedOn[0]);
		assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
	}

	// A game started after an earlier one was closed still hands an uncaught exception on.
	@Test
	public void aGameStartedAfterAnotherClosedStillHandsCrashesOn() {
		final Throwable[] handedOn = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
		Robolectric.buildActivity(MainActivityGooglePlay.class).setup().pause().stop().destroy();
		Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		RuntimeException crash = new RuntimeException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, handedOn[0]);
	}

	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
