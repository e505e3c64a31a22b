package com.nativex.monetization.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.nativex.common.Log;

/**
 * Opens an e-mail to support, prefilled with the app and device the user writes from. The user
 * picks the address in the mail app.
 */
public class SupportMailData {
	/**
	 * Serves as both the mail subject and the chooser title.
	 */
	private static final String SUBJECT = "Offerwall support";

	public void sendEmail(Context context) {
		try {
			StringBuilder body = new StringBuilder();
			// The body opens with two empty lines and a separator, leaving room above the device
			// details for the user's own text.
			body.append("\n\n----\n");
			body.append("App: ").append(context.getPackageName()).append('\n');
			body.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
			body.append("Android: ").append(Build.VERSION.RELEASE).append('\n');

			// SENDTO with a bare mailto: offers only mail apps and leaves the recipient empty.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
			intent.putExtra(Intent.EXTRA_TEXT, body.toString());
			Intent chooser = Intent.createChooser(intent, SUBJECT);
			// Starting an activity from a non-Activity context throws without a new-task flag. The
			// flag goes on the chooser, because that is the intent actually started.
			if (!(context instanceof Activity)) {
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(chooser);
		} catch (Exception e) {
			// Failures are only logged, so the caller never learns that the mail app did not open.
			Log.e("SupportMailData: could not open the e-mail app", e);
		}
	}
}
