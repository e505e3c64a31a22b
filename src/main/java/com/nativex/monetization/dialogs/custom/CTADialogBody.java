package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nativex.common.Log;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.custom.views.CustomProgressBar;
import com.nativex.monetization.custom.views.HorizontalScreenSwitcher;
import com.nativex.monetization.interfaces.ScreenSwitcher;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;
import com.nativex.monetization.ui.DeviceScreenSize;

/**
 * This is the body section of the dialog. Here is where all of the game objects, info, call to actions etc exist to get
 * users to take action and receive virtual currency rewards.
 *
 */
public class CTADialogBody
        extends RelativeLayout
{
    /**
     * These ids are what the RelativeLayout rules below resolve against, so the switcher must keep
     * ID_VIEW_FLIPPER.
     */
    public static final int ID_VIEW_FLIPPER = 1025;
    public static final int ID_AWARD = 1026;
    public static final int ID_SCROLLER = 1027;
    public static final int ID_AWARD_LAYOUT = 1028;
    public static final int ID_PROGRESS = 1029;

    public static final int SIZE_AWARD_PROGRESS = 20;
    public static final int SIZE_OFFER_PROGRESS = 100;
    /**
     * default constructor for CTADialogBody object
     * @param context
     */
    public CTADialogBody(Context context) {
        super(context);

        init(context);
        createViews(context);

        setViewAttributes();
        setViewLayouts();
    }

    private void init(Context context) {
        // This background view is stretched to the switcher's top and bottom through
        // ID_VIEW_FLIPPER. It is built before the switcher exists because the rules resolve by id
        // at layout time.
        view = new View(getContext());
        ThemeManager.setViewBackground(view, ThemeElementTypes.VIDEO_ACTION_DIALOG_OFFER_BACKGROUND);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_TOP, ID_VIEW_FLIPPER);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ID_VIEW_FLIPPER);
        view.setLayoutParams(params);
    }

    private void createViews(Context context) {
        switcher = new HorizontalScreenSwitcher(context);
        scroller = new ViewFlingerScroller(context);

        switcher.setId(ID_VIEW_FLIPPER);
        scroller.setId(ID_SCROLLER);

        // It is added first so it draws behind the switcher and the scroller.
        addView(view);
        addView(switcher);
        addView(scroller);

        createProgress();
    }

    private void createProgress() {
        // The progress layout is never added to the body directly; startProgress inserts it into
        // the switcher as a temporary screen.
        progressLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams progressParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressLayout.setLayoutParams(progressParams);
        progressLayout.setPadding(0, 25, 0, 25);
        // 17 is Gravity.CENTER (vertical 16 | horizontal 1), which centres the 100x100 spinner.
        progressLayout.setGravity(17);

        progressBar = new CustomProgressBar(getContext());
        LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(100, 100);
        progressBar.setLayoutParams(progressBarParams);
        progressBar.setId(ID_PROGRESS);

        progressLayout.addView(progressBar);
    }

    private void setViewAttributes() {
        scroller.setSelected(0);

        switcher.setOnScreenChangedListener(new ScreenSwitcher.OnScreenChangedListener() {

            @Override
            public void onScreenChanged(int screenNumber) {
                scroller.setSelected(screenNumber);

            }
        });
    }


    private void setViewLayouts() {
        LayoutParams switcherParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        switcher.setLayoutParams(switcherParams);
        // Small screens get a 50 px minimum height for the offer area; all others get 150 px.
        if (DeviceScreenSize.getDeviceScreenSize() == DeviceScreenSize.SCREEN_SIZE.SMALL) {
            switcher.setMinimumHeight(50);
        } else {
            switcher.setMinimumHeight(150);
        }

        LayoutParams scrollerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scrollerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The scroller sits centred under the switcher, so the two stay stacked in that order.
        scrollerParams.addRule(RelativeLayout.BELOW, ID_VIEW_FLIPPER);
        scrollerParams.setMargins(10, 10, 10, 0);
        scroller.setLayoutParams(scrollerParams);
    }


    /**
     * This returns null when the animation cannot be set, and callers must check for that before
     * starting it.
     */
    private Animation setFadeInAnimation(ViewGroup view) {
        Animation fadeIn = null;
        try {
            // create an animation object
            fadeIn = new AlphaAnimation(0.0f,1.0f);
            fadeIn.setDuration(300);
            view.setAnimation(fadeIn);
        }  catch (Exception e)
        {
            Log.e("CTADialogBody: Unexpected exception caught in setAnimation()");
            e.printStackTrace();
            fadeIn = null;
        }

        return fadeIn;
    }

    private CustomProgressBar progressBar;
    ViewFlingerScroller scroller;
    private View view;
    private HorizontalScreenSwitcher switcher;
    LinearLayout progressLayout;
    /**
     * This is the switcher index at which the progress screen was inserted; stopProgress removes
     * that same index.
     */
    private int progressScreen = 0;

    /**
     * Adds a CTA offer card view to the body of the dialog. This is called from the CTADialog object it is embedded into.
     * @param view is a View to be added to the body of the dialog.
     */
    public void addOffer(View view) {
        try {
            if (switcher != null) {
                // The scroller holds one item per switcher screen, so both must be added and
                // removed together to keep their indices aligned.
                switcher.addScreen(view);
                scroller.addItem();
                // The first offer added also becomes the selected item in the scroller.
                if (switcher.getChildCount() == 1) {
                    scroller.setSelected(0);
                }
            }
        } catch (Exception e) {
            Log.e("CTADialogBody: Unexpected exception caught in addOffer()");
            e.printStackTrace();
        }
    }

    /**
     * This function is called when the body is no longer within scope.
     * It will deallocate resources that will not be used anymore.
     */
    public void release() {
        if (switcher != null) {
            switcher.setBackgroundDrawable(null);
            switcher.setOnScreenChangedListener(null);
            // Only OfferLayout children get release(); any other screen is simply removed.
            for (int i = 0; i < switcher.getChildCount(); i++) {
                View offer = switcher.getChildAt(i);
                if (offer instanceof OfferLayout) {
                    ((OfferLayout)offer).release();
                }
            }
            switcher.removeAllViews();
            scroller.removeAllViews();
            // Once released, switcher is null and addOffer does nothing.
            switcher = null;
        }
        removeAllViews();
    }

    /**
     * Removes a CTA Offer view from the body which the dialog is currently displaying.
     * @param offer
     */
    public void removeOffer(CTAOffer offer){
        try {
            // Offers are matched by reference, not equality, and only the first match is removed.
            for (int i = 0; i < switcher.getChildCount(); i++) {
                View temp = switcher.getScreenAt(i);
                if (temp instanceof OfferLayout) {
                    CTAOffer cd = ((OfferLayout)temp).getCTAOffer();
                    if (cd == offer) {
                        // The same index i is removed from both scroller and switcher so they stay
                        // in step. The selection then follows the switcher's new current screen,
                        // if there is one.
                        scroller.removeItem(i);
                        switcher.removeScreen(i);
                        if (switcher.getCurrentScreenIndex() >= 0)
                            scroller.setSelected(switcher.getCurrentScreenIndex());

                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CTADialogBody: Unexpected exception caught in removeOffer().");
            e.printStackTrace();
        }
    }

    /**
     * Remove the progress image that is currently being rendered in the center of the body.
     * Called through {@link #showProgress(boolean, OnClickListener)} when progress is no longer needed.
     */
    final void stopProgress() {
        try {
            // This relies on the screen list being unchanged since startProgress. Scrolling is
            // disabled meanwhile, but adding or removing offers during progress would shift the
            // saved index.
            switcher.removeScreen(progressScreen);
            switcher.disableScrolling(false);
            scroller.setVisibility(View.VISIBLE);

            // A negative index means no screen remains, so the selection is left unchanged.
            if (switcher.getCurrentScreenIndex() >= 0) {
                scroller.setSelected(switcher.getCurrentScreenIndex());
            }

            Animation anim = setFadeInAnimation(scroller);
            if (anim != null) {
                anim.start();
            }
        } catch (Exception e) {
            Log.e("CTADialogBody: Unexpected exception caught in stopProgress().");
            e.printStackTrace();
        }
    }

    /**
     * This function allows selecting specific offer card view. It will scroll towards the view
     * at the index given. If the index given were valid and the offer index selected is currently renderable
     * in the body section of the dialog.
     * @param index is a valid index indicating which offer view to scroll towards. This should be a valid index
     * of an offer view that is renderable in the switcher.
     */
    public void setSelected(int index) {
        try {
            scroller.setSelected(index);
        } catch (Exception e) {
            Log.e("CTADialogBody: Unexpected exception caught in setSelected()");
            e.printStackTrace();
        }
    }

    /**
     * Start the progress spinner object provided to be rendered in the center.
     */
    final void startProgress() {
        try {
            // The spinner is inserted at the current position so it replaces the visible card in
            // place. With no screens the index is negative, so 0 is used instead.
            progressScreen = switcher.getCurrentScreenIndex();

            if (progressScreen < 0) {
                progressScreen = 0;
            }
            switcher.addScreen(progressLayout, progressScreen);
            progressBar.startAnimation();
            // Paging is locked while loading so the user cannot scroll off the spinner.
            switcher.disableScrolling(true);

            // INVISIBLE rather than GONE keeps the scroller's space, so the layout does not jump
            // when it reappears.
            scroller.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Log.e("CTADialogBody: Unexpected exception caught in startProgress().");
            e.printStackTrace();
        }
    }

    public void showProgress(boolean show) {
        showProgress(show, null);
    }

    /**
     * This API can be called to either start or stop the progress spinner object that is being
     * rendered into the body of the dialog. If called, the progress spinner object for the body
     * will either be set to become visible or invisible.
     * The change is posted to the view's message queue.
     * @param show is a boolean value indicating if progress should now be shown.
     * True indicates show progress, False indicates hide it.
     * @param onClick is a valid OnClickListener that can be set if the app developer wishes
     * to respond to taps on the progress spinner for the body.
     */
    public void showProgress(final boolean show, final OnClickListener onClick)
    {
        try {
            // The change is posted to run later on the UI thread, in call order. An exception
            // thrown inside the runnable is not caught by this try block.
            post(new Runnable() {
                @Override
                public void run() {
                    // The click listener is replaced on every call; passing null, as stopProgress
                    // does, clears it.
                    progressLayout.setOnClickListener(onClick);
                    if (show) {
                        startProgress();
                    } else {
                        stopProgress();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("CTADialogBody: Unexpected exception caught in showProgress()");
            e.printStackTrace();
        }
    }

}
