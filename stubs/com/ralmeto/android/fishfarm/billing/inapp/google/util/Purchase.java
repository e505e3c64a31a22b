package com.ralmeto.android.fishfarm.billing.inapp.google.util;

/**
 * Stand-in for a Google Play purchase: order id, product id, state (0 purchased, 1 cancelled,
 * 2 refunded), developer payload and token.
 */
public final class Purchase
{
	private final String orderId;

	private final String sku;

	private final int purchaseState;

	private final String developerPayload;

	private final String token;

	public Purchase(String orderId, String sku, int purchaseState, String developerPayload, String token)
	{
		this.orderId = orderId;
		this.sku = sku;
		this.purchaseState = purchaseState;
		this.developerPayload = developerPayload;
		this.token = token;
	}

	public String getOrderId()
	{
		return orderId;
	}

	public String getSku()
	{
		return sku;
	}

	public int getPurchaseState()
	{
		return purchaseState;
	}

	public String getDeveloperPayload()
	{
		return developerPayload;
	}

	public String getToken()
	{
		return token;
	}

	@Override
	public String toString()
	{
		return "Purchase(" + orderId + ", " + sku + ", " + purchaseState + ")";
	}
}
