/*
 * Handles the confirm dialog's decline button by removing the dialog from the session's tracked
 * dialogs; no backup or restore starts.
 */
package com.ralmeto.android.fishfarm.backup;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class CancelClickListener implements DialogInterface.OnClickListener 
{
	final AccountPicker owner;
	
    CancelClickListener(AccountPicker accountPicker)
    {
    	owner = accountPicker;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        GameSession.untrackDialog(dialog);
    }

}
