/*
 * Coordinates the Tapjoy and SponsorPay offerwalls and an interstitial ad, and forwards activity
 * lifecycle calls to them. loadOffers does its setup once until onDestroy: it may fetch remote
 * settings, connects Tapjoy on the executor and chooses which promotions or the interstitial to
 * show. Cooldown timestamps and remote settings persist through save and load as scrambled
 * preference values. OfferwallQueryCallback, TapjoyConnectCallback and the listeners write back
 * into the package-private fields.
 */
package com.ralmeto.android.fishfarm.ads2;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.ralmeto.android.fishfarm.R;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.network.Connectivity;
import com.ralmeto.android.fishfarm.network.GeoSettingsFetcher;
import com.ralmeto.android.fishfarm.state.InstallState;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;

import java.util.Hashtable;

public final class OfferwallManager implements OfferwallListener {
	/**
	 * Set to null by onDestroy after a started run; its lastShowTime is persisted under
	 * NBCK.OW3.IN.
	 */
	BaseAds interstitial = new InterstitialAds(this);
	/**
	 * Game time of the last offerwall prompt; the next prompt waits until game time passes it by
	 * 7200.
	 */
	long lastShowTime = 0L;
	/**
	 * Set by OfferwallQueryCallback and true unless the remote type is Tapjoy. It is stored
	 * negated under OW3.SPP and load negates it back, so the stored default true means false here.
	 */
	boolean useSponsorPay = false;
	/**
	 * Starts one 86400 interval in the past, so with game time at or above zero a first run
	 * queries settings immediately: -86400 + 86400 = 0 <= game time.
	 */
	long lastQueryTime = -86400L;
	/**
	 * These three probabilities come from the remote keys AdISPrCBV1, AdISPrAMV1 and AdISPrMFV1,
	 * and their current values are the fallbacks when a key is missing or does not parse.
	 */
	float cbProbability = 0.9F;
	float amProbability = 0.1F;
	float mfProbability = 0F;

	/**
	 * Cooldown stamps for the banner promotion and the FF2 prompt; loadOffers requires a gap of
	 * more than 7200 since each.
	 */
	TimestampHolder rewardAdTimer = new TimestampHolder();
	Throttle ff2Timer = new Throttle();

	// TapJoy
	boolean connected;
	/**
	 * Guards loadOffers so its setup and promotion choice run only once, until onDestroy clears
	 * it.
	 */
	private boolean started = false;

	private SponsorPayOffers sponsorPay = new SponsorPayOffers();

	private TapjoyNotifier tapjoyNotifier = new TapjoyPointsListener(this);

	TapjoyEarnedPointsNotifier earnedPointsNotifier = new EarnedPointsListener(this);

	/**
	 * Returns the default when the key is absent or its value does not parse; for example "abc"
	 * keeps the current value.
	 */
	static float readFloat(Hashtable<String, String> responseValue, String index,
			float defaultValue) {
		try {
			if (responseValue.containsKey(index)) {
				String value = responseValue.get(index);
				return Float.parseFloat(value);
			} else {
				return defaultValue;
			}
		} catch (Throwable t) {
			return defaultValue;
		}
	}

	/**
	 * Writes every persisted field. Values pass through PrefsScrambler here and again in load, so
	 * keys and transforms must change in both places together.
	 */
	private void saveState(SharedPreferences.Editor editor) {
		editor.putLong("NBCK.OW3.OF", PrefsScrambler.scrambleLong(this.lastShowTime));
		editor.putLong("OW3.LTSQ", PrefsScrambler.scrambleLong(this.lastQueryTime));
		editor.putBoolean("OW3.SPP", !this.useSponsorPay);
		editor.putFloat("OW3.CBF", PrefsScrambler.scrambleFloat(this.cbProbability));
		editor.putFloat("OW3.AMF", PrefsScrambler.scrambleFloat(this.amProbability));
		editor.putFloat("OW3.MFF", PrefsScrambler.scrambleFloat(this.mfProbability));
		editor.putLong("NBCK.OW3.RA", PrefsScrambler.scrambleLong(this.rewardAdTimer.timestamp));
		editor.putLong("NBCK.OW3.FF2", PrefsScrambler.scrambleLong(this.ff2Timer.lastTime));
		editor.putLong("NBCK.OW3.IN", PrefsScrambler.scrambleLong(this.interstitial.lastShowTime));
	}

	private void loadOffers() {
		try {
			if (!this.started) {
				if (Connectivity.isOnline()) {
					// Fresh settings are requested only when the previous start did not crash and
					// the last query is at least 86400 old; for example, lastQueryTime 1000 waits
					// until game time 87400.
					boolean loadFreshInfo = !GameSession.wasCrashedLastStart()
							&& lastQueryTime + 86400L <= ServerClock.getGameTime();
					if (loadFreshInfo) {
						new GeoSettingsFetcher(new String[] { "OfferwallTypeV2", "AdISPrCBV1",
								"AdISPrAMV1", "AdISPrMFV1" }, new OfferwallQueryCallback(this))
								.start();
					}
				}

				// Tapjoy connects off the calling thread; a failure to queue the task is caught so
				// the rest of the setup still runs.
				try {
					Runnable connect = new TapjoyInitTask(this);
					GameSession.getExecutor().execute(connect);
				} catch (Throwable t) {
					String errorMessage = "Error in OfferwallManagerTapJoy.init(): " + t.getMessage();
				}

				this.interstitial.init();
				// When checkCompanionInstall returns true, no promotion is chosen and started
				// stays false, so the next loadOffers call repeats the whole setup.
				if (!GameSession.checkCompanionInstall()) {
					boolean showPromotion = !GameSession.wasCrashedLastStart()
							&& GameSession.getGame().isSendRecordUpdates()
							&& (this.lastShowTime + 7200L) < ServerClock.getGameTime();
					boolean showBannerPromotion = !GameSession.wasCrashedLastStart()
							&& GameSession.getGame().isFullNotifications()
							&& GameSession.getGame().getLevel() >= 3
							&& (this.rewardAdTimer.timestamp + 7200L) < ServerClock.getGameTime();
					boolean showSfx = GameSession.getGame().getLevel() > 0
							&& !GameSession.wasCrashedLastStart()
							&& (GameSession.getGame().getSfxFormat() == InstallState.noShownYet)
							&& (this.ff2Timer.lastTime + 7200L) < ServerClock.getGameTime();
					String logMessage = "FF2 should show: " + showSfx;
					// The interstitial is due only after a gap of more than 86400 since its last
					// show, when the player is not ad-free and getCiaCount() is zero.
					boolean showInterstitial = !GameSession.wasCrashedLastStart()
							&& (this.interstitial.lastShowTime + 86400L) < ServerClock
									.getGameTime() && !GameSession.getProgressStore().isAdFree()
							&& GameSession.getGame().getCiaCount() == 0;
					// More than one promotion is due: pick at random so that only one shows
					if (1 < (showPromotion ? 1 : 0) + (showBannerPromotion ? 1 : 0)
							+ (showSfx ? 1 : 0)) {
						// If FF2 is among the due promotions it survives half the time and then
						// clears the other two. Otherwise the offer prompt survives with
						// probability 0.67 and the banner stays due, so an offer prompt and a
						// banner that are both due can both be posted.
						if (showSfx) {
							showSfx = GameSession.getGameContext().getRandom().nextFloat() >= 0.5F;
						}

						if (showPromotion) {
							showPromotion = !showSfx
									&& GameSession.getGameContext().getRandom().nextFloat() >= 0.33F;
						}

						if (showBannerPromotion) {
							showBannerPromotion = !showSfx;
						}
					}

					boolean showInterstitialNow;
					// Promotions take precedence: the interstitial shows directly only when none
					// of them remains.
					if (!showBannerPromotion && !showPromotion && !showSfx) {
						showInterstitialNow = showInterstitial;
					} else {
						showInterstitialNow = false;
					}

					// Passed to each promotion as its follow-up. It carries the interstitial flag
					// from before the precedence rule, so the ad can still show after a promotion.
					ConditionalResumeTask resumeTask = new ConditionalResumeTask(this, showInterstitial);
					Runnable showTask;
					if (showBannerPromotion) {
						// Each stamp is set when its promotion is posted, not when it shows, so a
						// promotion that is dismissed or never shown still starts its cooldown.
						this.rewardAdTimer.timestamp = ServerClock.getGameTime();
						showTask = new SafeRunnable(this.rewardAdTimer, resumeTask);
						// Each promotion is posted to the menu view with a 100 ms delay instead of
						// running inline.
						GameSession.getMenu().postDelayed(showTask, 100L);
					}

					if (showSfx) {
						this.ff2Timer.lastTime = ServerClock.getGameTime();
						showTask = new ThrottledTask(this.ff2Timer, resumeTask);
						GameSession.getMenu().postDelayed(showTask, 100L);
					}

					if (showPromotion) {
						this.lastShowTime = ServerClock.getGameTime();
						showTask = new OfferPromptTask(this, resumeTask);
						GameSession.getMenu().postDelayed(showTask, 100L);
					}

					if (showInterstitialNow) {
						this.interstitial.show();
					}

					this.started = true;
				}
			}
		} catch (Throwable ww) {
		}
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void save(SharedPreferences.Editor editor) {
		this.saveState(editor);
	}

	@Override
	public final void load(SharedPreferences prefs) {
		// A missing key falls back to the default value, passed through the same scrambleLong or
		// scrambleFloat call that is used for stored values.
		this.lastShowTime = PrefsScrambler.scrambleLong(prefs.getLong("NBCK.OW3.OF",
				PrefsScrambler.scrambleLong(0L)));
		this.lastQueryTime = PrefsScrambler.scrambleLong(prefs.getLong("OW3.LTSQ",
				PrefsScrambler.scrambleLong(-86400L)));
		this.useSponsorPay = !prefs.getBoolean("OW3.SPP", true);
		// The probability fallbacks are the current field values, so values set before load
		// survive a missing key.
		this.cbProbability = PrefsScrambler.scrambleFloat(prefs.getFloat("OW3.CBF",
				PrefsScrambler.scrambleFloat(this.cbProbability)));
		this.amProbability = PrefsScrambler.scrambleFloat(prefs.getFloat("OW3.AMF",
				PrefsScrambler.scrambleFloat(this.amProbability)));
		this.mfProbability = PrefsScrambler.scrambleFloat(prefs.getFloat("OW3.MFF",
				PrefsScrambler.scrambleFloat(this.mfProbability)));
		this.rewardAdTimer.timestamp = PrefsScrambler.scrambleLong(prefs.getLong("NBCK.OW3.RA",
				PrefsScrambler.scrambleLong(0L)));
		this.ff2Timer.lastTime = PrefsScrambler.scrambleLong(prefs.getLong("NBCK.OW3.FF2",
				PrefsScrambler.scrambleLong(0L)));
		this.interstitial.lastShowTime = PrefsScrambler.scrambleLong(prefs.getLong("NBCK.OW3.IN",
				PrefsScrambler.scrambleLong(0L)));
		String logMessage = "Offerwall IS load: " + this.cbProbability + "/" + this.amProbability + "/"
				+ this.mfProbability;
	}

	@Override
	public final void prepare() {
		try {
			SponsorPayOffers offers = this.sponsorPay;
		} catch (Throwable t) {
		}
	}

	@Override
	public final void saveDefault(SharedPreferences.Editor editor) {
		this.saveState(editor);
	}

	/**
	 * Tears down the interstitial only after a started run, then clears started so that a later
	 * showOfferwall or refreshPoints enters loadOffers again; SponsorPay init is reset in either
	 * case.
	 */
	@Override
	public final void onDestroy() {
		try {
			if (this.started) {
				this.started = false;
				this.interstitial.onDestroy();
				this.interstitial = null;
			}

			this.sponsorPay.resetInit();
		} catch (Throwable ww) {
		}
	}

	/**
	 * Offline, only a tracked no-network dialog appears. Online, loadOffers runs first and does
	 * nothing once started; then the SponsorPay wall opens if it is selected, otherwise Tapjoy's,
	 * with SponsorPay as the fallback when the Tapjoy call throws.
	 */
	@Override
	public final void showOfferwall() {
		if (!GameSession.isStopped()) {
			if (!Connectivity.isOnline()) {
				AlertDialog.Builder builder = (new AlertDialog.Builder(GameSession.getActivityContext()))
						.setMessage(R.string.nonetwork_text)
						.setTitle(R.string.nonetwork_title)
						.setPositiveButton(R.string.ok, new NoNetworkOkListener(this))
						.setOnCancelListener(new NoNetworkCancelListener(this));
				AlertDialog dialog = builder.show();
				GameSession.trackDialog(dialog);
			} else {
				try {
					this.loadOffers();
					if (this.useSponsorPay) {
						this.sponsorPay.showOfferWall();
					} else {
						try {
							TapjoyConnect.getTapjoyConnectInstance().showOffers();
						} catch (Throwable t) {
							this.sponsorPay.showOfferWall();
						}
					}

				} catch (Throwable ww) {
				}
			}
		}
	}

	@Override
	public final void refreshPoints() {
		// fetchCurrency checks the stopped state itself. Tapjoy points are requested only once
		// loadOffers has finished; before that, this call runs that setup instead.
		this.sponsorPay.fetchCurrency();
		if (GameSession.isStopped()) {
			return;
		}else {
			if(!started) {
				loadOffers();
			}else {
				try {
					// The balance goes to TapjoyPointsListener, which only builds log text; earned
					// points arrive separately through EarnedPointsListener.
					TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this.tapjoyNotifier);
				} catch (Throwable t) {
				}
			}
			
		}
	}

	@Override
	public final boolean onBackPressed() {
		return this.interstitial.onBackPressed();
	}

	@Override
	public final void onCreate() {
		// Starts the SponsorPay SDK with the activity before the interstitial's own onCreate;
		// errors from the SDK start are swallowed.
		SponsorPayOffers offers = this.sponsorPay;
		try {
			com.sponsorpay.a_2.a("YOUR_SPONSORPAY_APP_ID", (String) null,
					"YOUR_SPONSORPAY_SECURITY_TOKEN", GameSession.getActivity());
		} catch (Throwable t) {
		}

		this.interstitial.onCreate();
	}

	@Override
	public final void onStart() {
		SponsorPayOffers offers = this.sponsorPay;
		this.interstitial.onStart();
	}

	@Override
	public final void onResume() {
		this.interstitial.onResume();

		try {
			// Resume runs on the executor because TapjoyResumeTask may sleep while the connect is
			// still pending.
			Runnable connect = new TapjoyResumeTask(this);
			GameSession.getExecutor().execute(connect);
		} catch (Throwable t) {
			String errorMessage = "Error in OfferwallManagerTapJoy.resume()" + t.getMessage();
		}
	}

	@Override
	public final void onPause() {
		this.interstitial.onPause();

		try {
			// Unlike resume, pause calls Tapjoy directly on the calling thread.
			TapjoyConnect.getTapjoyConnectInstance().appPause();
		} catch (Throwable t) {
			String errorMessage = "Error in OfferwallManagerTapJoy.pause()" + t.getMessage();
		}
	}

	@Override
	public final void onStop() {
		this.interstitial.onStop();
	}
}
