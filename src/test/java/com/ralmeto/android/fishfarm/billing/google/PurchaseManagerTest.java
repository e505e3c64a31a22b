package com.ralmeto.android.fishfarm.billing.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.BillingHelper;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.Purchase;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.server.GameServer;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.shop.purchase.ShopProducts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * In-app purchases from the running game, against the Google Play billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PurchaseManagerTest {

	private PurchaseManager store;

	private GameServer server;

	@Before
	public void launch() throws Exception {
		server = new GameServer(DefaultStrings.hashSalt);
		DefaultStrings.serverUrl = server.getUrl();
		BillingHelper.clear();
		Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		idle();
		store = (PurchaseManager) GameSession.getProgressStore();
	}

	@After
	public void clear() {
		BillingHelper.clear();
		server.stop();
		ServerClock.disable();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int cowries() {
		return GameSession.getGame().currentWallet().getCowries().getAmount();
	}

	private static int coins() {
		return GameSession.getGame().currentWallet().getCoins().getAmount();
	}

	// The store answers unpaid: the player is told, nothing is paid out.
	@Test
	public void unpaidPurchasesPayNothing() {
		assertTrue(store.isReady());
		int cowries = cowries();
		int coins = coins();
		store.purchase(ItemType.COWRIES1000.createItem());
		idle();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		store.purchase(ItemType.COINS10000.createItem());
		store.purchase(ItemType.EXCHANGE.createItem());
		idle();
		assertEquals(cowries, cowries());
		assertEquals(coins, coins());
		assertFalse(store.hasExchanged());
	}

	// A paid purchase is paid out once by its order id, even when the store reports it again.
	@Test
	public void paidPurchaseIsPaidOutOnce() {
		int cowries = cowries();
		BillingHelper.grantNextPurchase("1000cowries", "order-1");
		store.purchase(ItemType.COWRIES1000.createItem());
		idle();
		assertEquals(cowries + 1000, cowries());

		BillingHelper.own(new Purchase("order-1", "1000cowries", 0, PurchaseManager.payloadFor("1000cowries"), "token:order-1"));
		store.getBilling().queryInventoryAsync(ShopProducts.getProductIds(), store.queryListener);
		idle();
		assertEquals(cowries + 1000, cowries());
	}

	@Test
	public void exchangeUnlockIsKeptInTheSave() {
		BillingHelper.grantNextPurchase("exchange", "order-2");
		store.purchase(ItemType.EXCHANGE.createItem());
		idle();
		assertTrue(store.hasExchanged());
		assertTrue(store.isAdFree());
		PurchaseManager loaded = new PurchaseManager();
		loaded.load(GameSession.getGameContext().getPreferences());
		assertTrue(loaded.hasExchanged());
	}

	// A purchase without this game's payload, or on a refused order, is not paid out.
	@Test
	public void purchaseChecksRefuseForeignPayloadAndRefusedOrders() {
		Purchase foreign = new Purchase("order-3", "1000cowries", 0, "other", "token");
		assertFalse(PurchaseManager.isPayOutTokenValid(foreign));
		Purchase own = new Purchase("order-3", "1000cowries", 0, PurchaseManager.payloadFor("1000cowries"), "token");
		assertTrue(PurchaseManager.isPayOutTokenValid(own));
		store.query = "order-9,order-3";
		assertFalse(store.isPayOutAllowed(own));
		assertFalse(store.isPayOutAllowed(new Purchase("", "1000cowries", 0, "", "token")));
	}
}
