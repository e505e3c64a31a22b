package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.nativex.common.Log;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.manager.ImageCacheManager;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

import java.util.List;

/**
 * This class is used to create Dialogs consisting of title and body elements.
 * Users can set offers into the body to direct the user into action and complete the intended CTA goal.
 */
public class CTADialog extends BaseDialog {
    private CTADialogBody body;
    private CTADialogTitle title;
    public static final int ID_BODY = 123423;
    public static final int ID_TITLE = 123434;

    View.OnClickListener onCloseListener;

    OnOfferClickedListener onOfferClicked;
    private View.OnClickListener onOfferLayoutClicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                if (onOfferClicked != null) {
                    try {
                        // Clicks from any view other than an OfferLayout fail this cast and are
                        // dropped without notifying the listener.
                        OfferLayout ol = (OfferLayout)v;
                        // The listener receives the CTAOffer stored on the clicked card, not the
                        // view itself.
                        onOfferClicked.onClick(ol.getCTAOffer());
                    } catch (ClassCastException cce) {
                        // clicks from views other than offer layouts are ignored
                    }
                }
            } catch (Exception e)
            {
                Log.e("CTADialog: Unexpected exception caught in onOfferLayoutClicked");
                e.printStackTrace();
            }
        }
    };
    /**
     * Constructor for CTADialog. This must be called by users directly in order to instantiate the CTADialog.
     * @param context valid context must be provided in order to create the CTADialog instance.
     */
    public CTADialog(Context context) {
        super(context);
        // Order matters: createLayout must run before setLayouts and setupViews, which both
        // dereference body and title. Any failure dismisses the dialog, so a half-built instance
        // is never left showing.
        try {
            init();
            createLayout(context);

            setLayouts();
            setupViews();
        } catch (Exception e) {
            Log.d("CTADialog: Caught unexpected exception while creating CTA Dialog.");
            e.printStackTrace();
            this.dismiss();
        }
    }

    private void createLayout(Context context) {
        body = new CTADialogBody(context);
        title = new CTADialogTitle(context);

        body.setId(ID_BODY);
        title.setId(ID_TITLE);

        this.addView(title);
        this.addView(body);
    }

    private void init() {
        // The theme is checked before any ThemeManager lookup so the background drawable below
        // comes from a loaded theme.
        MonetizationSharedDataManager.checkTheme();
        setCancelable(true);
        this.setDialogBackground(ThemeManager.getDrawable(ThemeElementTypes.VIDEO_ACTION_DIALOG_BACKGROUND));
        // Cancelling by back press or outside touch reports through the same close listener as the
        // title's close button, passing a null view. Listeners must therefore not rely on the view
        // argument.
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog)
            {
                if (onCloseListener != null) {
                    onCloseListener.onClick(null);
                }
            }
        });
    }

    private void setLayouts() {
        LinearLayout.LayoutParams modParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        modParams.setMargins(10, 10, 10, 10);
        body.setLayoutParams(modParams);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(titleParams);
    }

    private void setupViews() {
        title.setPrimaryText("Thanks for Watching");

        // This default close action only dismisses; it stays in effect until setOnCloseListener
        // supplies another listener.
        title.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Add an offer to the body of the dialog.
     * @param offer is an CTAOffer to add to the dialog.
     */
    public void addOffer(CTAOffer offer) {
        try {
            // Each offer gets its own card sharing one click handler. If creating any card fails,
            // that offer is logged and skipped.
            OfferLayout offerLayout = new OfferLayout(getContext());
            offerLayout.setOffer(offer);
            offerLayout.setOnClickListener(onOfferLayoutClicked);
            offerLayout.setOfferDescriptionTextColor(ThemeManager.getColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_OFFER_DESCRIPTION_TEXT_COLOR));
            offerLayout.setOfferNameTextColor(ThemeManager.getColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_OFFER_NAME_TEXT_COLOR));
            body.addOffer(offerLayout);
        } catch (Exception e) {
            Log.d("CTADialog: Unexpected exception caught in setOffer().");
            e.printStackTrace();
        }
    }

    /**
     * Add a list of offers to the dialog body.
     * @param offers is a list of {@link CTAOffer} to be added. Items in the list will be rendered into the
     * body of the dialog and will be available.
     */
    public void addOffers(List<CTAOffer> offers) {
        try {
            // A null list is caught and logged here. A single bad offer does not stop the rest,
            // because addOffer catches its own failures.
            for (int i = 0; i < offers.size(); i++) {
                addOffer(offers.get(i));
            }
        } catch (Exception e) {
            Log.d("CTADialog: Caught unexpected exception in setOffers().");
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#dismiss()
     */
    @Override
    public void dismiss() {
        // The image cache is asked to release after every dismissal, including the one the
        // constructor makes on failure.
        super.dismiss();
        ImageCacheManager.getInstance().releaseLater();
    }

    /**
     * Remove an offer from the dialog body.
     * @param offer is the {@link CTAOffer} to be removed from the body.
     */
    public void removeOffer(CTAOffer offer) {
        try {
            // body is assigned only in createLayout, so it can be null when construction failed
            // early.
            if (body != null) {
                body.removeOffer(offer);
            }
        } catch (Exception e) {
            Log.e("CTADialog: Unexpected exception caught in removeOffer()");
            e.printStackTrace();
        }
    }

    /**
     * Set the click listener for the close button located in the title section of the dialog.
     * @param listener is an OnClickListener set for the close button in the title.
     */
    public void setOnCloseListener(View.OnClickListener listener) {
        try {
            // The listener is stored only when the title exists, so the close button and the
            // cancel path always share one listener.
            if (title != null) {
                title.setOnCloseListener(listener);
                onCloseListener = listener;
            }
        } catch (Exception e) {
            Log.e("CTADialog: Unexpected exception caught in setOnCloseListener()");
            e.printStackTrace();
        }
    }

    /**
     * This should be set if users wish to receive clicked offer callbacks from the dialog.
     * @param listener is an OnOfferClickedListener used to get callbacks for offer clicked.
     */
    public void setOnOfferClickedListener(OnOfferClickedListener listener) {
        this.onOfferClicked = listener;
    }

    /**
     * This function updates the dialog by showing how much was earned, along with the new available balance.
     * @param delta is a string that indicates how much of a balance change occurred.
     * @param balance is the current balance of the users virtual currency.
     */
    public void setRedeemedBalance(String delta, String balance) {
        try {
            // Note the argument order: the title takes balance first and delta second, the reverse
            // of this method's parameters.
            title.setSecondaryText(balance, delta);
            title.switchText();
        } catch (Exception e) {
            Log.e("CTADialog: Unexpected exception caught in setRedeemedBalance");
            e.printStackTrace();
        }
    }

    /**
     * Start the progress spinner in the body of the dialog.
     * Progress text is not displayed when this is the case.
     */
    public void startProgress() {
        // A null listener means taps on the loading screen do nothing.
        startProgress(null);
    }

    /**
     * Start the progress spinner in the body of the dialog.
     * Progress text is not displayed when this is the case.
     * @param listener is a valid OnClickListener which can specify behavior when
     * the user taps the loading screen.
     */
    public void startProgress(View.OnClickListener listener) {
        try {
            if (body != null) {
                body.showProgress(true, listener);
            }
        } catch (Exception e) {
            Log.e("CTADialog: Unexpected exception caught in startProgress()");
            e.printStackTrace();
        }
    }

    /**
     * Stop showing the progress spinner object in the body of the dialog.
     * Dialog should show offer cards if available.
     */
    public void stopProgress() {
        try {
            if (body != null) {
                body.showProgress(false, null);
            }
        } catch (Exception e) {
            Log.e("CTADialog: Unexpected exception caught in stopProgress()");
            e.printStackTrace();
        }
    }

    /**
     * This is a callback interface that can be implemented by users or the apps the CTASDK is embedded in, to provide a callback when
     * a user clicks on an offer card rendered into the body of the dialog.
     */
    public static interface OnOfferClickedListener {
        public void onClick(CTAOffer offer);
    }


}
