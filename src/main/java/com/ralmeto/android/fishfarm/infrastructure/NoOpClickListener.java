/*
 * Button listener whose onClick does nothing; unlike the other listeners it does not call
 * GameSession.untrackDialog.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

	NoOpClickListener() {
		super();
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
