package com.sponsorpay.publisher.a;

/**
 * Stand-in for SponsorPay's currency-request callback: an error or the earned delta.
 */
public interface b_2
{
	void a(a_2 error);

	void a(g response);
}
