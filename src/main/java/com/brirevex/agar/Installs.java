/*
 * Saves the install referrer extra of a received broadcast under the first free key from "0" to
 * "99" of a private preferences file, so successive referrers accumulate. Once all 100 keys are
 * taken, further referrers are dropped. Missing extras or a missing referrer store nothing.
 */
package com.brirevex.agar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class Installs extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String referrer = extras.getString("referrer");
			Log.i(Agar.LOGTAG, String.format("Install referrer %s", referrer));
			if (referrer != null) {
				SharedPreferences prefs = context
						.getSharedPreferences("brirevex.installs", 0);
				for (int i = 0; i < 100; i++) {
					String key = Integer.toString(i);
					if (!prefs.contains(key)) {
						prefs.edit().putString(key, referrer).commit();
						return;
					}
				}
			}
		}
	}

}
