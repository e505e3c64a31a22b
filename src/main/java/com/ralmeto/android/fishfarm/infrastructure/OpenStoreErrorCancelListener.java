/*
 * Cancel listener for the install-error alert raised by OpenStoreLinkClickListener; cancelling
 * only removes that alert from the session's dialog tracking.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class OpenStoreErrorCancelListener implements DialogInterface.OnCancelListener {

	final OpenStoreLinkClickListener parent;

	OpenStoreErrorCancelListener(final OpenStoreLinkClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		GameSession.untrackDialog(dialog);
	}
}
