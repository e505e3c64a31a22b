/*
 * Runs the backup when the confirm dialog is accepted. It untracks the dialog, then snapshots the
 * game state into bytes within the click handler. After that it shows a progress dialog with no
 * cancel button. The data, account id, dialog, flag and callback then go to a StateUploadTask on
 * the session executor.
 */
package com.ralmeto.android.fishfarm.backup;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

import java.util.concurrent.ExecutorService;

final class ConfirmClickListener implements DialogInterface.OnClickListener 
{
    final AccountPicker owner;
    private final ItemListener callback;
    /**
     * Passed unchanged to the upload task as its boolean argument.
     */
    private final boolean restoreMode;
    
    ConfirmClickListener(AccountPicker accountPicker, ItemListener itemListener, boolean runInBackground)
    {
    	owner = accountPicker;
        callback = itemListener;
        restoreMode = runInBackground;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        GameSession.untrackDialog(dialog);
        StateSaveSession stateSave = new StateSaveSession();
        String email;
        byte[] data;
        
        email = GameSession.getGame().getAccountId();
        // createBackup returns null when the commit or the serialising fails, and that value goes
        // to the task as it is.
        data = BackupManager.createBackup();

        ItemListener dismissListener = callback;
        boolean flag = restoreMode;
        AlertDialog progressDialog = BackupManager.showProgressDialog(false, null);

        ExecutorService executorService = GameSession.getExecutor();
        // The upload runs only when the session provides an executor.
        if (executorService != null)
        {
        	executorService.execute(new StateUploadTask(stateSave, data, email, progressDialog, flag, dismissListener));
        }
        
    }
}
