package com.ralmeto.android.fishfarm.ads2;

import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.ads2.standin.InterstitialStandIn;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * The interstitial of the offerwall manager. Showing picks one of the three sources by the
 * manager's probabilities, which the server sets, and stamps the game time that the manager's
 * one-day wait reads; Back closes the interstitial while it shows.
 */
final class InterstitialAds extends BaseAds {
	final OfferwallManager manager;
	InterstitialStandIn view;

	InterstitialAds(OfferwallManager manager) {
		this.manager = manager;
	}

	@Override
	public final void init() {
	}

	/**
	 * CB takes the rolls below cbProbability, AM the next amProbability and MF the next
	 * mfProbability; a roll past their sum shows none.
	 */
	@Override
	public final void show() {
		// Example with cb 0.2, am 0.3 and mf 0.1: a roll of 0.1 gives CB, 0.25 gives AM, 0.55
		// gives MF, and 0.65 shows nothing. If all three are zero, nothing is ever shown.
		float roll = GameSession.getGameContext().getRandom().nextFloat();
		String source = null;
		if (roll < this.manager.cbProbability) {
			source = "CB";
		} else if (roll < this.manager.cbProbability + this.manager.amProbability) {
			source = "AM";
		} else if (roll < this.manager.cbProbability + this.manager.amProbability + this.manager.mfProbability) {
			source = "MF";
		}
		// lastShowTime moves only when something was shown, so a roll that shows nothing does not
		// restart the wait.
		if (source != null) {
			// Each showing replaces view. Back can only close the most recent interstitial.
			this.view = new InterstitialStandIn(GameSession.getActivity(), source);
			this.view.show(GameSession.getActivity());
			this.lastShowTime = ServerClock.getGameTime();
		}
	}

	@Override
	public final boolean onBackPressed() {
		// Back is consumed only while the interstitial is on screen. Otherwise the press passes on
		// to the activity.
		if (this.view != null && this.view.isShowing()) {
			this.view.close();
			return true;
		}
		return false;
	}

	@Override
	public final void onCreate() {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onStop() {
	}

	@Override
	public final void onDestroy() {
	}
}
