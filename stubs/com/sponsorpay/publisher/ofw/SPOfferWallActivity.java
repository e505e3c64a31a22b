package com.sponsorpay.publisher.ofw;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for SponsorPay's offerwall activity: there are no offers to show, so it closes at once.
 */
public class SPOfferWallActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		finish();
	}
}
