/*
 * A native activity that reports each pause and resume to Agar after the platform handling has
 * run.
 */
package com.brirevex.agar;

import android.app.NativeActivity;

public class MonitoredNativeActivity extends NativeActivity {
	@Override
	protected void onPause() {
		super.onPause();
		Agar.onPauseActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Agar.onResumeActivity(this);
	}
}
