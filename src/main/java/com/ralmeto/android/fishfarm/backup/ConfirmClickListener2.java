/*
 * Positive button of the restore confirmation dialog: it stops tracking the dialog, clears local
 * state using the fetched meta body, records a restore event, then continues the restore through
 * the controller's load.
 */
package com.ralmeto.android.fishfarm.backup;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
	final MetaResultHandler owner;
	private final String responseBody;
	private final String deviceId;
	private final ItemListener resultListener;
	private final boolean forceReload;
	
	ConfirmClickListener2(MetaResultHandler owner, String responseBody, String deviceId, ItemListener resultListener, boolean forceReload) {
		this.owner = owner;
		this.responseBody = responseBody;
		this.deviceId = deviceId;
		this.resultListener = resultListener;
		this.forceReload = forceReload;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		GameSession.untrackDialog(dialog);
		GameSession.getTasks();
		RestoreController.clearLocalState(responseBody);
		GameSession.getScoring();
		AnalyticsTracker.trackRestore();
		// owner is the MetaResultHandler, whose owner is the MetaFetchTask, whose owner is the
		// RestoreController; the same device id, listener and flag are passed on unchanged.
		owner.owner.owner.load(deviceId, resultListener, forceReload);
	}
}
