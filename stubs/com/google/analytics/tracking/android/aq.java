package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics' transaction builder.
 */
public final class aq
{
	private final String orderId;

	private String affiliation = "";

	public aq(String orderId)
	{
		this.orderId = orderId;
	}

	public aq a(String affiliation)
	{
		this.affiliation = affiliation;
		return this;
	}

	public ap a()
	{
		return new ap(orderId, affiliation);
	}
}
