/*
 * Receives the SponsorPay currency responses that SponsorPayOffers.fetchCurrency requests. An
 * error only builds log strings. A successful amount is rounded up to whole COWRY and granted
 * either on the menu thread through SponsorPayRewardRunnable or directly into saved preferences,
 * as EarnedPointsListener does.
 */
package com.ralmeto.android.fishfarm.ads2;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PreferencesEditorWrapper;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.state.GameState;

final class SponsorPayCallback implements com.sponsorpay.publisher.a.b_2 {
	final SponsorPayOffers owner;
	private final Context context;

	SponsorPayCallback(SponsorPayOffers owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void a(com.sponsorpay.publisher.a.a_2 errorResponse) {
		String errorType = "error when redeeming type: " + errorResponse.a();
		String errorMessage = "error when redeeming message: " + errorResponse.b();
	}

	@Override
	public final void a(com.sponsorpay.publisher.a.g response) {
		// Rounding up means any fraction above zero grants at least one, so 2.1 gives 3, while
		// -0.5 gives 0 and grants nothing.
		int newCurrencyAmount = (int) Math.ceil((response).a());
		// Nothing to grant when the response carries no currency
		if (newCurrencyAmount != 0) {
			// While the manager is running, grant on its view's thread;
			// otherwise add the reward directly to the stored preferences.
			if (!GameSession.isStopped() && GameSession.getMenu() != null) {
				Runnable update = new SponsorPayRewardRunnable(this, newCurrencyAmount);
				GameSession.getMenu().post(update);
			} else {
				String message = "Offerwall earned Points: " + newCurrencyAmount + " (manager is destroyed)";
				// The context stored at construction is used because this path runs when the menu
				// is gone.
				SharedPreferences prefs = GameSession.getPrefs(this.context);
				boolean verified = PrefsScrambler.isSignatureValid(prefs);
				PreferencesEditorWrapper editor = new PreferencesEditorWrapper(prefs.edit(),
						prefs);
				GameState.addCurrencyReward(prefs, editor, new Price(newCurrencyAmount,
						CurrencyType.COWRY));
				if (verified) {
					editor.commit();
				} else {
					editor.commitWithCheatCheck();
				}
			}
		}
	}
}
