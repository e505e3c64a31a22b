package com.ralmeto.android.fishfarm.billing.inapp.google.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play's in-app billing helper. There is no store: setup succeeds, the
 * inventory holds only what a test has put there with own, and every purchase flow ends unpaid
 * (user cancelled, no purchase) unless a test has granted that product's next purchase with
 * grantNextPurchase. A granted purchase carries the payload the game passed and stays owned
 * until it is consumed. Only one operation may run at a time; a second start throws
 * IllegalStateException, as the real helper does.
 */
public final class BillingHelper
{
	public static final int RESULT_OK = 0;

	public static final int RESULT_ITEM_NOT_OWNED = 8;

	public static final int RESULT_USER_CANCELLED = -1005;

	private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	private static final Map<String, String> nextOrderIds = new HashMap<String, String>();

	private boolean setUp;

	private boolean disposed;

	private String operation;

	public BillingHelper(Context context, String base64PublicKey)
	{
		if (base64PublicKey == null || base64PublicKey.length() == 0)
			throw new IllegalArgumentException("no public key");
	}

	/** Test hook: the product is owned in the store with this purchase. */
	public static synchronized void own(Purchase purchase)
	{
		owned.put(purchase.getSku(), purchase);
	}

	/** Test hook: the next purchase flow of this product is paid, with this order id. */
	public static synchronized void grantNextPurchase(String sku, String orderId)
	{
		nextOrderIds.put(sku, orderId);
	}

	/** Test hook: forgets every owned product and granted purchase. */
	public static synchronized void clear()
	{
		owned.clear();
		nextOrderIds.clear();
	}

	public void initialize()
	{
		disposed = false;
	}

	public void startSetup(SetupListener listener)
	{
		checkNotDisposed();
		setUp = true;
		listener.onSetupFinished(new BillingResult(RESULT_OK, "Setup successful."));
	}

	public void startOperation(String name)
	{
		checkSetUp();
		if (operation != null)
			throw new IllegalStateException("Can't start " + name + " because " + operation + " is in progress.");
		operation = name;
	}

	public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
			PurchaseListener listener, String payload)
	{
		checkSetUp();
		Purchase purchase = null;
		synchronized (BillingHelper.class)
		{
			String orderId = nextOrderIds.remove(sku);
			if (orderId != null)
			{
				purchase = new Purchase(orderId, sku, 0, payload, "token:" + orderId);
				owned.put(sku, purchase);
			}
		}
		operation = null;
		if (purchase == null)
			listener.onPurchaseFinished(new BillingResult(RESULT_USER_CANCELLED, "User canceled."), null);
		else
			listener.onPurchaseFinished(new BillingResult(RESULT_OK, "Success"), purchase);
	}

	public void consumeAsync(Purchase purchase, ConsumeListener listener)
	{
		checkSetUp();
		boolean consumed;
		synchronized (BillingHelper.class)
		{
			consumed = owned.get(purchase.getSku()) != null
					&& owned.get(purchase.getSku()).getToken().equals(purchase.getToken());
			if (consumed)
				owned.remove(purchase.getSku());
		}
		operation = null;
		listener.onConsumeFinished(purchase, consumed ? new BillingResult(RESULT_OK, "Successful consume of sku "
				+ purchase.getSku()) : new BillingResult(RESULT_ITEM_NOT_OWNED, "Item not owned"));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, QueryInventoryListener listener)
	{
		checkSetUp();
		Inventory inventory;
		synchronized (BillingHelper.class)
		{
			inventory = new Inventory(owned);
		}
		operation = null;
		listener.onQueryInventoryFinished(new BillingResult(RESULT_OK, "Inventory refresh successful."), inventory);
	}

	/** Purchases never open a store screen here, so no activity result belongs to the helper. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		checkSetUp();
		return false;
	}

	public void dispose()
	{
		setUp = false;
		disposed = true;
		operation = null;
	}

	private void checkSetUp()
	{
		checkNotDisposed();
		if (!setUp)
			throw new IllegalStateException("Billing helper is not set up.");
	}

	private void checkNotDisposed()
	{
		if (disposed)
			throw new IllegalStateException("Billing helper was disposed of.");
	}
}
