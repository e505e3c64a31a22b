/*
 * Wraps the SponsorPay SDK: it initializes the SDK lazily, launches its offerwall activity and
 * requests the earned-currency balance. resetInit clears the flag so the next call initializes
 * again. Stopped sessions are ignored and SDK errors are swallowed.
 */
package com.ralmeto.android.fishfarm.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.sponsorpay.publisher.ofw.SPOfferWallActivity;

import java.io.Serializable;

public final class SponsorPayOffers {
	/**
	 * Set only after the init call returns, so an init that throws leaves it false and the next
	 * call retries.
	 */
	private boolean initialized = false;

	private void initSdk() {
		try {
			if (!this.initialized) {
				com.sponsorpay.publisher.a.h.b();
				this.initialized = true;
			}
		} catch (Throwable t) {

		}
	}

	public final void resetInit() {
		try {
			if (this.initialized) {
				this.initialized = false;
			}
		} catch (Throwable t) {

		}
	}

	public final void showOfferWall() {
		if (!GameSession.isStopped()) {
			try {
				this.initSdk();
				Activity activity = GameSession.getActivity();
				Context context = GameSession.getActivityContext();
				// The intent carries the credentials token and the keep-open flag; the currency
				// name and the key-value map are sent as null.
				Boolean shouldRemainOpen = true;
				String customCurrency = null;
				com.sponsorpay.a.a_2 credentials = com.sponsorpay.a_2.a(com.sponsorpay.a_2.a().a());
				Intent intent = new Intent(context, SPOfferWallActivity.class);
				intent.putExtra("EXTRA_CREDENTIALS_TOKEN_KEY", credentials.a());
				intent.putExtra("EXTRA_SHOULD_REMAIN_OPEN_KEY", shouldRemainOpen);
				intent.putExtra("EXTRA_CURRENCY_NAME_KEY", customCurrency);
				intent.putExtra("EXTRA_KEY_VALUES_MAP", (Serializable)null);
				// Started for a result from the game activity, so the result comes back to that
				// activity under this request code.
				activity.startActivityForResult(intent, 879510);
			} catch (Throwable err) {

			}
		}
	}

	public final void fetchCurrency() {
		if (!GameSession.isStopped()) {
			try {
				this.initSdk();

				Context activity = GameSession.getActivityContext();
				Context context = GameSession.getActivityContext();
				// The callback keeps the activity context so it can still write preferences if the
				// session stops before the response arrives.
				SponsorPayCallback callback = new SponsorPayCallback(this, activity);
				com.sponsorpay.publisher.a_2
						.a(com.sponsorpay.a_2.a().a(), context, callback, null);
			} catch (Throwable err) {

			}
		}
	}
}
