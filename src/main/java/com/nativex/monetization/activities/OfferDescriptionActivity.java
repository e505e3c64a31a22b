/*
 * Shows one offer's description full screen and lets the user proceed with it or close it. The
 * offer arrives through the static transitOffer slot, which onCreate takes and clears, and the
 * action type comes from the launching intent. Each resume gives the layout the offer plus fresh
 * proceed and close listeners; ProceedClickListener and ProceedTaskListener read the
 * package-private fields offer, actionType, offerDescription and isFinished. Every pause reports
 * the action as complete, and destruction releases the layout and cache, along with the featured
 * offer when it is the one shown.
 */
package com.nativex.monetization.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nativex.common.Log;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.communication.AsyncTaskManager;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.manager.ImageCacheManager;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.SDKResultManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.nonreward.NonRewardManager;
import com.nativex.monetization.theme.ThemeManager;
import com.nativex.monetization.ui.DeviceScreenSize;
import com.nativex.monetization.ui.MainLayoutParams;
import com.nativex.monetization.ui.OfferDescriptionLayout;

public class OfferDescriptionActivity extends Activity {

    /**
     * Intent extra key for the offer type.
     */
    public static final String EXTRA_OFFER_TYPE = "offerType";
    /**
     * Set before the activity starts; onCreate reads it and sets it back to null, so each value is
     * taken by one creation.
     */
    public static OfferBasic transitOffer = null;

    private DeviceScreenSize screenSize;
    OfferDescriptionLayout offerDescription = null;
    private RelativeLayout mainLayout = null;
    OfferBasic offer = null;
    boolean isFinished = false; // Set once the activity has been destroyed.

    /**
     * Set by ProceedClickListener when the user taps proceed.
     */
    public boolean proceedClicked = false;

    /**
     * Action code from EXTRA_OFFER_TYPE, 0 when the extra is missing; it cancels the callback on
     * create and reports completion on pause.
     */
    Integer actionType = 0;

    private void createViews() {
        mainLayout = new RelativeLayout(this);

        offerDescription = new OfferDescriptionLayout(this, screenSize);

        mainLayout.addView(offerDescription);
    }

    private void setLayoutParams() {
        MainLayoutParams params = new MainLayoutParams(this, screenSize);

        offerDescription.setLayoutParams(params);
    }

    /**
     * This is called when something on the Android device configuration changes, like orientation
     * changes, moving to landscape from portrait for example.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setLayoutParams();
    }

    /**
     * Called when the activity is starting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Paired with the false that onDestroy and ProceedClickListener set.
        SDKResultManager.setOfferDescriptionOpen(true);

        super.onCreate(savedInstanceState);

        MonetizationSharedDataManager.setContext(getApplicationContext());

        screenSize = DensityManager.getDeviceScreenSize(this);

        MonetizationSharedDataManager.checkTheme();

        // Window features must be requested before setContentView, which runs at the end of
        // onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        createViews();
        setLayoutParams();

        offer = transitOffer;
        transitOffer = null;
        actionType = getIntent().getIntExtra(EXTRA_OFFER_TYPE, 0);

        SDKResultManager.cancelCallback(actionType);

        setContentView(mainLayout);
    }

    /*
     * Releases the featured offer, the layout and cached resources when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        isFinished = true;

        // Compared by reference: the featured offer is cleared only when it is the very object
        // shown here.
        if (offer != null && offer == NonRewardManager.getFeaturedOffer())
            NonRewardManager.setFeaturedOffer(null);

        try {
            offerDescription.release();
            mainLayout.removeAllViews();
            ImageCacheManager.getInstance().releaseLater();
        } catch (Exception e) {
            Log.d("OfferDescriptionActivty: Unexpected exception caught in onDestroy().");
            e.printStackTrace();
        }

        ThemeManager.reset();
        SessionManager.createSession();
        SDKResultManager.setOfferDescriptionOpen(false);
    }




    /**
     * This is called when the device is running low on memory.
     *
     * To alleviate memory pressure, release cache resources.
     */
    @Override
    public void onLowMemory() {
        ImageCacheManager.getInstance().releaseLater();
    }




    /*
     * Ends the session and reports the action; cached resources are released if the activity is finishing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SessionManager.endSession();
        // Runs on every pause, not only when finishing, so moving the screen to the background
        // also reports the action.
        SDKResultManager.actionCompleteStandardDelay(actionType, true);

        if(isFinishing()) {
            ImageCacheManager.getInstance().releaseLater();
        }
    }




    @Override
    protected void onResume() {
        super.onResume();

        MonetizationSharedDataManager.setContext(getApplicationContext());

        boolean managerInstantiated = MonetizationSharedDataManager.isManagerInstantiated();

        // Without an instantiated manager, requests are cancelled and the screen closes before the
        // layout receives the offer.
        if (!managerInstantiated) {
            AsyncTaskManager.cancelRequests();
            finish();
        } else {
            ServerRequestManager.getInstance().createSession();
            ImageCacheManager.getInstance().stopReleasingCache();

            // The offer and listeners are set again on each resume, with new listener objects each
            // time.
            offerDescription.setOffer(offer);
            offerDescription.setOnProceedClicked(new ProceedClickListener(this));
            offerDescription.setOnCloseListener(new OfferDescriptionCloseListener(this));
        }
    }




}
