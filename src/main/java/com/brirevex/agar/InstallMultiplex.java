/*
 * Forwards an incoming broadcast to the other enabled, exported receivers in this app's own
 * package that match the intent. Each one is created by reflection with its no-argument
 * constructor and called directly with the intent retargeted to its class. A failure in one is
 * logged and the rest still run.
 */
package com.brirevex.agar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public class InstallMultiplex extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent bcastintent) {
		// Clearing the component lets the query match receivers by the intent's action and data
		// instead of only this class.
		bcastintent.setComponent(null);
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolveinfo = pm.queryBroadcastReceivers(bcastintent, 0);
		for (ResolveInfo ri : resolveinfo) {
			ActivityInfo ai = ri.activityInfo;
			if (!(ai.enabled && ai.exported && ai.packageName.equals(context.getPackageName())))
				continue;
			String name = ai.name;
			if (ai.name.equals(getClass().getName()))
				continue;
			try {
				Log.d("Brirevex", String.format("Multiplexing install broadcast receiver %s", name));
				BroadcastReceiver rec = (BroadcastReceiver) Class.forName(name).newInstance();
				bcastintent.setClassName(context, name);
				rec.onReceive(context, bcastintent);
			}
			catch (Throwable t) {
				Log.e("Brirevex", String.format("Error multiplexing install broadcast receiver %s", name),t);
				t.printStackTrace();
			}
		}
	}

}
