/*
 * Handles the confirm dialog being cancelled, for example with the back key, by untracking it;
 * like decline, it has no other effect.
 */
package com.ralmeto.android.fishfarm.backup;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class CancelDismissListener implements DialogInterface.OnCancelListener 
{
	final AccountPicker owner;
	
	CancelDismissListener(AccountPicker accountPicker)
    {
		owner = accountPicker;
    }
	
	@Override
    public final void onCancel(DialogInterface dialog)
    {
        GameSession.untrackDialog(dialog);
    }

}
