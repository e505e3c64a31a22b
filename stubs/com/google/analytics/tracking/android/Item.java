package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics' transaction item.
 */
public final class Item
{
	private final String name;

	private final String category;

	Item(String name, String category)
	{
		this.name = name;
		this.category = category;
	}

	@Override
	public String toString()
	{
		return name + "(" + category + ")";
	}
}
