/*
 * Android activity that creates a MainActivityAbstraction with a GooglePlayVariant as its
 * lifecycle helper and forwards lifecycle events to the session's offerwall listener and analytics
 * tracker. Each forward is guarded: nothing is sent once GameSession reports stopped, or when the
 * listener or tracker is null. Activity results go to the progress store's in-app billing handler,
 * and resume and pause both ask the session to re-evaluate its active state.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.Intent;
import android.os.Bundle;

import com.ralmeto.android.androidutilities.infrastructure.ActivityStateHandler;
import com.ralmeto.android.androidutilities.infrastructure.AndroidUtilitiesActivity;
import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.ads2.OfferwallListener;
import com.ralmeto.android.fishfarm.store.billing.iab.IabAvailableInterface;

public class MainActivityGooglePlay extends AndroidUtilitiesActivity {

	@Override
	protected final ActivityStateHandler createHelper() {
		// Called by the AndroidUtilitiesActivity base to get its helper; each call builds a new
		// abstraction with a new variant.
		return new MainActivityAbstraction(this, new GooglePlayVariant());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OfferwallListener statistics = GameSession.getStatistics();
		if (!GameSession.isStopped() && statistics != null)
			statistics.onCreate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The cast requires the progress store to implement IabAvailableInterface; any other type
		// throws ClassCastException, and a null store throws NullPointerException at the call
		// below.
		IabAvailableInterface progressStoreIab = (IabAvailableInterface) GameSession.getProgressStore();
		progressStoreIab.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		OfferwallListener statistics = GameSession.getStatistics();
		if (!GameSession.isStopped() && statistics != null)
			statistics.onStart();

		AnalyticsTracker scoring = GameSession.getScoring();
		// startSession is static; the instance is fetched only to check that analytics exists.
		if (!GameSession.isStopped() && scoring != null)
			AnalyticsTracker.startSession();
	}

	@Override
	protected void onStop() {
		super.onStop();
		OfferwallListener statistics = GameSession.getStatistics();
		if (!GameSession.isStopped() && statistics != null)
			statistics.onStop();

		AnalyticsTracker scoring = GameSession.getScoring();
		// Paired with startSession in onStart.
		if (!GameSession.isStopped() && scoring != null)
			AnalyticsTracker.endSession();
	}

	@Override
	public void onBackPressed() {
		OfferwallListener statistics = GameSession.getStatistics();
		boolean canceled = false;
		// If the offerwall consumes the back press by returning true, the default handling in
		// super is skipped entirely.
		if (!GameSession.isStopped() && statistics != null && statistics.onBackPressed())
			canceled = true;

		if (!canceled) {
			try {
				super.onBackPressed();
			} catch (Throwable exc) {
				// failures of the default back handling are ignored
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		OfferwallListener statistics = GameSession.getStatistics();
		if (!GameSession.isStopped() && statistics != null)
			statistics.onResume();

		// Paired with the same call in onPause; in both methods super runs first and the session
		// then re-evaluates its active state.
		GameSession.updateActiveState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		OfferwallListener statistics = GameSession.getStatistics();
		if (!GameSession.isStopped() && statistics != null)
			statistics.onPause();

		GameSession.updateActiveState();
	}

	@Override
	protected void onDestroy() {
		// Before super, which ends the session.
		OfferwallListener statistics = GameSession.getStatistics();
		if (!GameSession.isStopped() && statistics != null)
			statistics.onDestroy();
		super.onDestroy();
	}
}
