/*
 * Base for choosing an account and starting a cloud backup or restore. Subclasses list the
 * accounts and decide which emails are valid. The shared code shows a confirm dialog whose accept
 * button leads to ConfirmClickListener, while decline or cancel only untrack the dialog. startSync
 * shows a cancellable progress dialog and runs a MetaFetchTask on the session executor, which uses
 * the game's account id.
 */
package com.ralmeto.android.fishfarm.backup;

import android.app.AlertDialog;
import android.provider.Settings;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

import java.util.List;

public abstract class AccountPicker 
{
	public abstract boolean isValidEmail(String email);
	public abstract List<String> listAccounts();

	public final void showConfirmDialog(ItemListener itemListener, boolean retrieveFlag)
	{
		// Wrapping show() in trackDialog registers the dialog with the session, so each listener
		// below can untrack it when it closes.
		GameSession.trackDialog(new AlertDialog.Builder(GameSession.getActivityContext())
        	.setMessage(StringIds.backupConfirmMessage)
			.setTitle(StringIds.backupConfirmTitle)
			.setPositiveButton(StringIds.backupConfirmAccept, new ConfirmClickListener(this, itemListener, retrieveFlag))
			.setNegativeButton(StringIds.backupConfirmDecline, new CancelClickListener(this))
			.setOnCancelListener(new CancelDismissListener(this))
			.show());
	}

	public static String getDeviceId()
	{
		// Reads the platform ANDROID_ID secure setting through the current activity's content
		// resolver.
		String id = Settings.Secure.getString(GameSession.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		// this id value is treated as no id
		if ("9774d56d682e549c".equals(id))
		{
			id = "";
		}
		return id;
	}

	/**
	 * One CancelFlag goes to both the cancel-button listener and the fetch task, so a cancel click
	 * changes state the running task also holds.
	 */
	public static void startSync(ItemListener itemListener, boolean retrieveAction)
	{
		RestoreController restoreController = new RestoreController();
		String email = GameSession.getGame().getAccountId();
		CancelFlag cancelFlag = new CancelFlag();
		AlertDialog dialog = BackupManager.showProgressDialog(true, new CancelBackupListener(restoreController, cancelFlag));
		GameSession.getExecutor().execute(new MetaFetchTask(restoreController, email, dialog, cancelFlag,
				itemListener, retrieveAction));
	}

}
