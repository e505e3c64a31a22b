/*
 * Builds the offerwall screen as a RelativeLayout that stacks a top bar, a sorting bar, the offer
 * container and a bottom bar, and drives offer loading through the shared OfferManager. A download
 * starts in getQualifiedOffers, which hands onOffersDownloadedListener to OfferManager. When that
 * download succeeds, refresh clears the container and addOffers rebuilds it from the offers the
 * manager holds, passing a load-more handler that calls getQualifiedOffers again. Sort and
 * currency changes from the sorting bar come back through sortByListener and restart either a
 * download or a rebuild. Only the DeviceScreenSize constructor creates the child views; the other
 * constructors leave them null.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.nativex.advertiser.NetworkConnectionManager;
import com.nativex.common.Log;
import com.nativex.monetization.enums.SortOrder;
import com.nativex.monetization.interfaces.IOfferContainer;
import com.nativex.monetization.listeners.OnCloseOfferwall;
import com.nativex.monetization.listeners.ResponseListener;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.manager.DialogManager;
import com.nativex.monetization.manager.OfferManager;
import com.nativex.monetization.manager.SelectedCurrencyManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

public class OfferwallLayout extends RelativeLayout {
    /**
     * View ids used as anchors by the BELOW and ABOVE rules in setViewLayout, so each must stay
     * distinct among this layout's children.
     */
    public static final int ID_OFFER_LIST = 11;
    public static final int ID_TOPBAR = 10;
    public static final int ID_BOTTOM_BAR = 12;
    public static final int ID_SORTING_BAR = 13;


    public final static int OFFER_HEIGHT = 80;
    public final static int OFFER_WIDTH = 350;



    private OfferwallTopBar topBar = null;
    private OfferwallBottomBar bottomBar = null;
    private View offerViewGroup = null;
    /**
     * Same object as offerViewGroup, seen through the container interface; createViews sets both
     * together.
     */
    IOfferContainer offerContainer = null;
    private SortingBar sortingBar = null;

    /**
     * Pixel heights resolved for the screen in init; setViewLayout reads their size fields, so
     * init has to run first.
     */
    private ScreenDependendSize topbarHeight = new ScreenDependendSize(40, 40, 40, 40);
    private ScreenDependendSize bottomBarHeight = new ScreenDependendSize(25, 35, 40, 40);

    /**
     * Static, so one close listener is shared by every OfferwallLayout; setting it again replaces
     * the previous one, and firing while it is null does nothing.
     */
    private static OnCloseOfferwall onCloseOfferwall = null;

    public OfferwallLayout(Context context)
    {
        super(context);
    }
    public OfferwallLayout(Context context, AttributeSet set)
    {
        super(context, set);
    }
    public OfferwallLayout(Context context, AttributeSet set, int defStyle)
    {
        super(context, set, defStyle);
    }

    /**
     * Order matters: init resolves the bar heights, createViews builds and adds the children with
     * their ids, and setViewLayout then attaches rules that refer to those ids. sortByListener is
     * already assigned here because field initializers run before the constructor body.
     */
    public OfferwallLayout(Context context, DeviceScreenSize screenSize)
    {
        super(context);

        Log.d("OfferwallLayout: screen size = " + screenSize.getDiagonalInches());
        init(screenSize);
        createViews(context, screenSize);
        setViewLayout();
        setViewProperties();
    }

    private void createViews(Context context, DeviceScreenSize screenSize) {

        topBar = new OfferwallTopBar(context, screenSize);
        sortingBar = new SortingBar(context, sortByListener, screenSize);
        OfferwallOfferListV2 gridView = new OfferwallOfferListV2(context, screenSize);
        offerContainer = gridView;
        offerViewGroup = gridView;
        bottomBar = new OfferwallBottomBar(context, screenSize);

        topBar.setId(ID_TOPBAR);
        offerViewGroup.setId(ID_OFFER_LIST);
        bottomBar.setId(ID_BOTTOM_BAR);
        sortingBar.setId(ID_SORTING_BAR);

        // The offer list is added first so the bars, added after it, draw over it where the
        // negative margins set in setViewLayout make them overlap.
        addView(offerViewGroup);
        addView(sortingBar);
        addView(topBar);
        addView(bottomBar);

        // Diagonals above 5.5 inches, such as a 7-inch tablet, switch the container to grid mode
        // before getOffersPerScreen is asked for the batch size.
        if (screenSize.getDiagonalInches() > 5.5f) {
            offerContainer.showInGrid(true);
        }
        // The container's per-screen offer count becomes the batch size on the shared
        // OfferManager.
        int recordsPerSet = offerContainer.getOffersPerScreen(screenSize.getWidthPixels(), screenSize.getHeightPixels());
        OfferManager.getInstance().setBatchSize(recordsPerSet);
    }

    public static void fireOnCloseOfferwallListener()
    {
        if (onCloseOfferwall != null)
            onCloseOfferwall.closeOfferwall();
    }

    private void init(DeviceScreenSize screenSize)
    {
        ScreenDependendSize.setScreensizes(screenSize, topbarHeight, bottomBarHeight);
    }

    public static void setOnCloseOfferwallListener(OnCloseOfferwall listener) {
        onCloseOfferwall = listener;
    }

    private void setViewLayout()
    {
        // 4dp in pixels, so 8 px on a 2.0-density screen. Used as a negative bottom margin on the
        // top and sorting bars, it pulls the view placed below each of them up by that amount so
        // the two overlap.
        int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, topbarHeight.size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);


        params.bottomMargin = -padding;
        topBar.setLayoutParams(params);

        // The list fills the space between the sorting bar and the bottom bar; it is anchored by
        // id, so createViews must have set those ids first.
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.BELOW, ID_SORTING_BAR);
        params2.addRule(RelativeLayout.ABOVE, ID_BOTTOM_BAR);
        offerViewGroup.setLayoutParams(params2);
        LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, bottomBarHeight.size);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setLayoutParams(params3);

        // Fixed 57dp sorting bar, not screen-dependent like the other two bars.
        int sortingBarHeight = DensityManager.getDIP(getContext(), 57f);
        LayoutParams params4 = new LayoutParams(LayoutParams.MATCH_PARENT, sortingBarHeight);
        params4.addRule(RelativeLayout.BELOW, ID_TOPBAR);
        params4.bottomMargin = -padding;

        sortingBar.setLayoutParams(params4);


    }

    private void setViewProperties()
    {
        ThemeManager.setViewBackground(this, ThemeElementTypes.OFFERWALL_OFFERLIST_BACKGROUND);
    }

    /**
     * Builds rows only from offers OfferManager already holds, without downloading; clicking the
     * load-more row fetches more through getQualifiedOffers. Exceptions are only logged, leaving
     * the container as far as it got.
     */
    public void addOffers()
    {
        try {
            offerContainer.loadOffersFromOfferManager(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getQualifiedOffers();
                }
            });
            sortingBar.notifyCurrenciesChanged();
        }
        catch (Exception e) {
            Log.d("OfferwallLayout: Unexpected exception caught in addOffers.");
            e.printStackTrace();
        }
    }

    /**
     * Full reload: the shared OfferManager and the container are both emptied before offers are
     * requested again.
     */
    public void downloadOffers()
    {
        try {
            OfferManager.getInstance().clear();
            offerContainer.clearOffers();
            offerContainer.showProgress();
            getQualifiedOffers();
        }
        catch (Exception e) {
            Log.e("OfferwallLayout: Unexpected exception caught in downloadOffers().", e);
        }
    }

    /**
     * Returns null when the sorting bar was never created, as with the three inherited-style
     * constructors.
     */
    public SortOrder getSortingOrder() {
        SortOrder sortOrder = null;
        if (sortingBar != null)
            sortOrder = sortingBar.getSelectedSortOrder();
        return sortOrder;
    }

    private SortByListener sortByListener = new SortByListener() {
        @Override
        public void onSortSelectionChange(int position) {
            try {
                offerContainer.reset();
                OfferManager.getInstance().clear();
                offerContainer.showProgress();
                getQualifiedOffers();
            }
            catch (Exception e) {
                Log.d("OfferwallLayout: Unexpected exception caught in sortByListener onSortSelectionChange.");
                e.printStackTrace();
            }
        }

        @Override
        public void onCurrencyChange(int position) {
            try {
                SelectedCurrencyManager.getInstance().setSelectedCurrencyIndex(position);
                refresh();
            }
            catch (Exception e) {
                Log.d("OfferwallLayout: Unexpected exception caught in sortByListener onCurrencyChange.");
                e.printStackTrace();
            }
        }
    };

    /**
     * While a download runs, only the progress dialog is shown and the listener is attached, so
     * rows are built when onComplete calls refresh again; otherwise rows are rebuilt at once.
     */
    public void refresh() {
        if (offerContainer != null) {
            offerContainer.clearOffers();
            if (OfferManager.isDownloading()) {
                offerContainer.showProgress();
                OfferManager.setOnDownloadOffersListener(onOffersDownloadedListener);
            }
            else {
                addOffers();
            }
        }
    }

    final void getQualifiedOffers() {
        try {
            // Only dialog if not connected.
            if (!NetworkConnectionManager.getInstance(getContext()).isConnected()){
                offerContainer.hideProgress();
                DialogManager.getInstance().showNoNetrowkConnectivityDialog(getContext());
            }
            else {
                // Attaches to a download already in progress instead of starting a second one; the
                // sort order is read only when a new download starts.
                if (OfferManager.isDownloading()) {
                    OfferManager.setOnDownloadOffersListener(onOffersDownloadedListener);
                }
                else {
                    OfferManager.downloadOffers(getContext(), onOffersDownloadedListener, sortingBar.getSelectedSortOrder());
                }
            }
        }
        catch (Exception e) {
            // On any failure the progress dialog is hidden so the screen is not left showing it.
            Log.d("OfferwallLayout: Unexpected exception caught in getQualifiedOffers().", e);
            if (offerContainer != null) {
                offerContainer.hideProgress();
            }
        }
    }

    private ResponseListener onOffersDownloadedListener = new ResponseListener() {
        @Override
        public void onComplete(boolean success) {
            try {
                offerContainer.hideProgress();
                if (success)
                    refresh();
            }
            catch (Exception e) {
                Log.e("OfferLayout: Exception caught in getQualifiedOffers listener", e);
            }

        }
    };

    /**
     * Releases each child before removing all of them; the null checks cover layouts built without
     * children. An exception stops the remaining steps and is only logged.
     */
    public void release() {
        try {
            if (topBar != null)
                topBar.release();
            if (offerContainer != null)
                offerContainer.release();

            if (sortingBar != null)
                sortingBar.release();

            if (bottomBar != null)
                bottomBar.release();
            this.removeAllViews();
        } catch (Exception e) {
            Log.d("OfferwallLayout: Exception caught while releasing.");
            e.printStackTrace();
        }

    }

    /**
     * This setter and the ones below silently do nothing when the top bar was never created.
     */
    public void setRewardsListener(OnClickListener onClickListener) {
        if (topBar != null)
            topBar.setRewardsListener(onClickListener);
    }

    public void setHistoryListener(OnClickListener onClickListener) {
        if (topBar != null)
            topBar.setHistoryListener(onClickListener);
    }

    public void setCloseListener(OnClickListener onClickListener) {
        if (topBar != null)
            topBar.setCloseListener(onClickListener);
    }

    public void setRewardsSelected() {
        if (topBar != null)
            topBar.setRewardsSelected();
    }

    public void setHistorySelected() {
        if (topBar != null)
            topBar.setHistorySelected();
    }
}
