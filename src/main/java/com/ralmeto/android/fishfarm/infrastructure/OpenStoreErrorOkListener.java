/*
 * Button listener for the install-error alert's OK button raised by OpenStoreLinkClickListener;
 * pressing it only removes the alert from the session's dialog tracking.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class OpenStoreErrorOkListener implements DialogInterface.OnClickListener {

	final OpenStoreLinkClickListener parent;

	OpenStoreErrorOkListener(final OpenStoreLinkClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		GameSession.untrackDialog(dialog);
	}
}
