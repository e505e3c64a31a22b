package com.sponsorpay.publisher.a;

/**
 * Stand-in for SponsorPay's currency error response: a type and a message.
 */
public final class a_2
{
	private final Object type;

	private final String message;

	public a_2(Object type, String message)
	{
		this.type = type;
		this.message = message;
	}

	public Object a()
	{
		return type;
	}

	public String b()
	{
		return message;
	}
}
