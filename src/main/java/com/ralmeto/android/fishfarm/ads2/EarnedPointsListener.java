/*
 * Receives Tapjoy earned-point callbacks and credits the amount as COWRY currency. While the game
 * session runs and has a menu, the grant is posted to the menu's thread through
 * TapjoyRewardRunnable; otherwise it is written straight into the stored preferences. Every error
 * is caught and only turned into a message string.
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
import com.tapjoy.TapjoyEarnedPointsNotifier;

final class EarnedPointsListener implements TapjoyEarnedPointsNotifier {
	final OfferwallManager manager;
	/**
	 * Kept from the start, because points may arrive after the session has ended and dropped its
	 * activity.
	 */
	private final Context context;

	EarnedPointsListener(OfferwallManager manager) {
		this.manager = manager;
		// The activity context is read at construction, so GameSession must already hold an
		// activity when OfferwallManager builds this listener in its field initializers.
		this.context = GameSession.getActivityContext().getApplicationContext();
	}

	@Override
	public final void earnedTapPoints(int amount) {
		try {
			String logMessage = "OfferwallManagerTapJoy.earnedTapPoints: " + amount;
			// Zero points grant nothing and take neither path.
			if (amount != 0) {
				if (!GameSession.isStopped() && GameSession.getMenu() != null) {
					Runnable update = new TapjoyRewardRunnable(this, amount);
					GameSession.getMenu().post(update);
				} else {
					String message = "Offerwall earned Points: " + amount + " (manager is destroyed)";
					SharedPreferences prefs = GameSession.getPrefs(context);
					// The signature is checked before the reward is added, so the choice of commit
					// reflects the stored data as it was before this edit.
					boolean verified = PrefsScrambler.isSignatureValid(prefs);
					PreferencesEditorWrapper editor = new PreferencesEditorWrapper(prefs.edit(),
							prefs);
					GameState.addCurrencyReward(prefs, editor, new Price(amount,
							CurrencyType.COWRY));
					if (verified) {
						editor.commit();
					} else {
						editor.commitWithCheatCheck();
					}
				}
			}
		} catch (Throwable exc) {
			try {
				String errorMessage = "Exception in OfferwallManagerTapJoy.earnedTapPoints: "
						+ exc.getMessage();
			} catch (Throwable t) {
			}
		}
	}
}
