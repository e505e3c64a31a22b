package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Analytics' transaction: an order id, its store and its items.
 */
public final class ap
{
	private final String orderId;

	private final String affiliation;

	private final List<Item> items = new ArrayList<Item>();

	ap(String orderId, String affiliation)
	{
		this.orderId = orderId;
		this.affiliation = affiliation;
	}

	public void a(Item item)
	{
		items.add(item);
	}

	@Override
	public String toString()
	{
		return orderId + " " + affiliation + " " + items;
	}
}
