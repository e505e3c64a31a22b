/*
 * Negative button of the offerwall prompt: untracks the dialog, then runs the stored task, which
 * OfferPromptTask fills with its decline follow-up; a null task is skipped.
 */
package com.ralmeto.android.fishfarm.ads2;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class PromoDeclineListener implements DialogInterface.OnClickListener {
	final OfferwallManager manager;

	private final Runnable onAccept;

	PromoDeclineListener(OfferwallManager manager, Runnable onAccept) {
		this.manager = manager;
		this.onAccept = onAccept;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameSession.untrackDialog(dialog);
		if (this.onAccept != null) {
			this.onAccept.run();
		}
	}
}
