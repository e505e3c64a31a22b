package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics' transaction item builder.
 */
public final class as
{
	private final String name;

	private final String category;

	public as(String name, String category)
	{
		this.name = name;
		this.category = category;
	}

	public Item a()
	{
		return new Item(name, category);
	}
}
