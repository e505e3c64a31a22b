/*
 * Callback that reads its inherited success flag when run: if the flag is false it builds a
 * save-error alert and registers it with the session, and then it runs the optional onSuccess
 * action.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.app.AlertDialog;

import com.ralmeto.android.fishfarm.StringIds;

final class ErrorAlertCallback extends ManagedRunnable {

	private final Runnable onSuccess;

	ErrorAlertCallback(final Runnable onSuccess) {
		super();
		this.onSuccess = onSuccess;
	}

	@Override
	public final void run() {
		if (!success) {
			// Any RuntimeException while building or showing the alert is swallowed, so onSuccess
			// still runs afterwards.
			try {
				// Returning here also skips onSuccess, so once the session has stopped a failed
				// save runs neither the alert nor the follow-up.
				if (GameSession.isStopped())
					return;
				GameSession.trackDialog(
						new AlertDialog.Builder(GameSession.getActivityContext())
								.setMessage(StringIds.saveErrorMessage)
								.setTitle(StringIds.saveErrorTitle)
								.setPositiveButton(StringIds.ok,
										new ErrorAlertOkListener(this))
								.setOnCancelListener(
										new ErrorAlertCancelListener(this))
						.show());
			} catch (RuntimeException exception) {
			}
		}
		if (onSuccess != null)
			onSuccess.run();
	}
}
