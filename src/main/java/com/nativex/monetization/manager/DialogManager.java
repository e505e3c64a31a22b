package com.nativex.monetization.manager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.nativex.common.Log;

/**
 * The small dialogs of the SDK's screens.
 */
public class DialogManager {
    private static DialogManager instance = null;

    /**
     * The instance is created lazily, and synchronized keeps two threads from creating two of
     * them.
     */
    public static synchronized DialogManager getInstance() {
        if (instance == null)
            instance = new DialogManager();
        return instance;
    }

    public void showNoNetrowkConnectivityDialog(Context context) {
        // show() throws when the context's window is gone, for example after the activity has
        // finished, and then no dialog appears.
        try {
            new AlertDialog.Builder(context)
                    .setTitle("No network connection")
                    .setMessage("Please check your network connection and try again.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } catch (Exception e) {
            Log.e("DialogManager: Could not show the network dialog", e);
        }
    }

    /**
     * Shows a spinning "Loading..." dialog; the caller dismisses it.
     */
    public ProgressDialog showProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setIndeterminate(true);
        // The dialog cannot be cancelled, so the back key does not close it.
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception e) {
            Log.e("DialogManager: Could not show the progress dialog", e);
        }
        // The dialog is returned even when show() failed, so the caller can dismiss it without a
        // null check.
        return dialog;
    }
}
