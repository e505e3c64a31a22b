/*
 * Shows offers from the shared OfferManager as a vertical scrolling list inside one LinearLayout,
 * acting as the offer container the offerwall layout drives. Each offer becomes an OfferRow, which
 * is a separator image above an OfferwallRow, and a LoadMore row with a button image is appended
 * when the manager reports more offers. Rows carry their offer index as a tag, and a click looks
 * the offer up again, records the choice and either opens the offer description or reports the
 * click to the server, then fires the offerwall close listener. A single progress dialog is
 * tracked so repeated show calls do not stack dialogs.
 */
package com.nativex.monetization.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.nativex.common.Log;
import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.interfaces.IOfferContainer;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.DialogManager;
import com.nativex.monetization.manager.ImageService;
import com.nativex.monetization.manager.OfferClickManager;
import com.nativex.monetization.manager.OfferManager;
import com.nativex.monetization.manager.SelectedCurrencyManager;

public class OfferwallOfferList extends ScrollView implements IOfferContainer {
    /**
     * These ids are reused in every row; they only need to be unique inside each row's own
     * RelativeLayout, where the BELOW rule resolves them.
     */
    public static int ID_SEPARATOR = 10000;
    public static int ID_ROW = 10001;
    public static int ID_LIST = 10002;
    /**
     * One drawable, loaded once in init and set as the background of every row's separator;
     * release sets it to null.
     */
    Drawable separator = null;
    private LinearLayout layout = null;
    DeviceScreenSize screenSize = null;
    private LoadMore loadMore = null;
    private ProgressDialog progressDialog = null;

    private int COLOR_LAYOUT = Color.WHITE;

    /**
     * Pixel sizes chosen for the screen in init; rowHeight sets each offer row's height, and the
     * load-more pair sizes the button image.
     */
    private ScreenDependendSize rowHeight = new ScreenDependendSize(60, 80, 80, 80);
    ScreenDependendSize loadMoreHeight = new ScreenDependendSize(30, 35, 40, 45);
    ScreenDependendSize loadMoreWidth = new ScreenDependendSize(100, 110, 125, 140);

    public OfferwallOfferList(Context context)
    {
        super(context);
    }
    public OfferwallOfferList(Context context, AttributeSet set)
    {
        super(context, set);
    }
    public OfferwallOfferList(Context context, AttributeSet set, int defStyle)
    {
        super(context, set, defStyle);
    }

    /**
     * Only this constructor keeps screenSize and builds the inner layout; OfferRow reads
     * screenSize, so rows need an instance made this way.
     */
    public OfferwallOfferList(Context context, DeviceScreenSize screenSize)
    {
        super(context);
        this.screenSize = screenSize;
        init(context, screenSize);
    }

    private void init(Context context, DeviceScreenSize screenSize)
    {
        // Must run before any row or load-more view is created, since their layout params read
        // these size fields.
        ScreenDependendSize.setScreensizes(screenSize, rowHeight, loadMoreHeight, loadMoreWidth);

        separator = new ImageService().loadDrawableFromAssets(context, "line.png");

        layout = new LinearLayout(context);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setId(ID_LIST);
        this.setBackgroundColor(COLOR_LAYOUT);
        addView(layout);
    }

    /**
     * A list entry with a separator and a centered load-more button image; addLoadMore sets its
     * click listener on the whole entry.
     */
    public class LoadMore extends RelativeLayout{
        private ImageView row = null;
        private ImageView sep = null;
        public LoadMore(Context context)
        {
            super(context);
            createControls(context);
            setViews();
        }

        private void createControls(Context context)
        {
            row = new ImageView(context);
            sep = new ImageView(context);
            row.setId(OfferwallOfferList.ID_ROW);
            sep.setId(OfferwallOfferList.ID_SEPARATOR);
            addView(sep);
            addView(row);
        }

        private void setViews()
        {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_TOP);
            // The 3px gap under the separator is what addOffer subtracts from the first row, whose
            // separator is hidden.
            params.setMargins(0, 0, 0, 3);
            sep.setLayoutParams(params);
            sep.setBackgroundDrawable(separator);
            LayoutParams params2 = new LayoutParams(loadMoreWidth.size, loadMoreHeight.size);
            params2.addRule(RelativeLayout.BELOW, OfferwallOfferList.ID_SEPARATOR);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            row.setLayoutParams(params2);
            row.setImageDrawable(new ImageService().loadDrawableFromAssets(getContext(), "load_more_btn.png"));
        }

        public void release()
        {
            if (sep != null)
                sep.setBackgroundDrawable(null);
            if (row != null)
                row.setImageDrawable(null);
            this.removeAllViews();
        }
    }

    /**
     * A list entry pairing a separator with an OfferwallRow below it; sep is package-visible so
     * addOffer can hide it on the first row.
     */
    public class OfferRow extends RelativeLayout {
        private OfferwallRow row = null;
        ImageView sep = null;

        public OfferRow(Context context)
        {
            super(context);
            createControls(context);
            setViews();
        }

        private void createControls(Context context)
        {
            row = new OfferwallRow(getContext(), screenSize);

            sep = new ImageView(context);
            row.setId(OfferwallOfferList.ID_ROW);
            sep.setId(OfferwallOfferList.ID_SEPARATOR);
            addView(sep);
            addView(row);
        }

        private void setViews()
        {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_TOP);
            params.setMargins(0, 0, 0, 3);
            sep.setLayoutParams(params);
            sep.setBackgroundDrawable(separator);
            LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.BELOW, OfferwallOfferList.ID_SEPARATOR);
            row.setLayoutParams(params2);
        }

        /**
         * Calls release on the inner row and clears the separator background, then removes both
         * children.
         */
        public void release()
        {
            if (sep != null)
                sep.setBackgroundDrawable(null);
            if (row != null)
                row.release();
            this.removeAllViews();
        }

        public void setData(OfferBasic offer) {
            row.setOfferData(offer);
        }
    }

    @Override
    public void scrollToOffer(int primaryKey) {

    }

    /**
     * Adds a load more row to the offerwall.
     * @param clickLister The listener for the load more click event.
     */
    public void addLoadMore(OnClickListener clickLister)
    {
        // Overwrites the loadMore field, so removeLoadMore reaches only the row added most
        // recently.
        loadMore = new LoadMore(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 5);
        loadMore.setLayoutParams(params);
        loadMore.setOnClickListener(clickLister);
        layout.addView(loadMore);
    }

    /**
     * Removes the load more row.
     */
    public void removeLoadMore()
    {
        // Does nothing when no load-more row exists; otherwise the row is released, detached from
        // its listener and removed from the list.
        if(loadMore != null)
        {
            loadMore.release();
            loadMore.setOnClickListener(null);
            layout.removeView(loadMore);
            loadMore=null;
        }
    }
    @Override
    public void addOffer(int index, boolean isFirst)
    {
        OfferRow row = null;
        // The offer is read here to fill the row; the click handler reads it again by the index
        // stored in the tag.
        OfferBasic offer = OfferManager.getInstance().get(index);
        row = new OfferRow(getContext());
        LayoutParams params = null;
        // The first row hides its separator and is 3px shorter to drop that separator's bottom
        // margin: with a rowHeight of 80, the first row is 77 and every later row is 80.
        if(isFirst)
        {
            row.sep.setVisibility(GONE);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight.size - 3);
        }
        else
        {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight.size);
        }
        row.setLayoutParams(params);
        layout.addView(row);
        row.setData(offer);
        row.setTag(index);
        row.setClickable(true);
        row.setOnClickListener(new OnClickListener() {

            @Override
            public synchronized void onClick(View v) {
                // A shared disabled flag makes further offer clicks do nothing; this handler sets
                // it before doing any work.
                if(!OfferClickManager.isClickDisabled())
                {

                    OfferClickManager.disableClick();
                    Integer index = (Integer) v.getTag();
                    OfferBasic offer = OfferManager.getInstance().get(index);
                    // No offer for the stored index skips everything else, the close listener
                    // included.
                    if(offer!=null)
                    {
                        OfferManager.getInstance().setSelectedOffer(offer);
                        offer.setSelectedCurrencyIndex(SelectedCurrencyManager.getInstance().getSelectedCurrencyIndex());
                        // A non-blank full conversion message opens the description screen and
                        // re-enables clicks at once. A null, empty or whitespace-only message
                        // instead reports the click to the server behind the progress dialog,
                        // which is hidden when the request completes.
                        if(offer.getFullConversionActionMessage()!=null && offer.getFullConversionActionMessage().trim().length()>0)
                        {
                            ActivityManager.startOfferDescriptionActivity(getContext(), offer, 1);
                            OfferClickManager.enableClick();
                        }

                        else
                        {
                            showProgress();
                            ServerRequestManager.getInstance().saveOfferClick(getContext(), offer, 1, new OnTaskCompletedListener() {

                                @Override
                                public void onTaskCompleted(String result) {
                                    hideProgress();

                                }
                            } );
                        }
                        // Fires in both branches once an offer was found.
                        OfferwallLayout.fireOnCloseOfferwallListener();

                    }
                }

            }
        });
    }

    @Override
    public void loadOffersFromOfferManager(OnClickListener clickListener) {
        try {
            // An empty manager adds nothing, not even a load-more row. Only the first offer gets
            // isFirst, so only it drops the separator, and load-more is appended after all offers
            // when hasMore is true.
            if(OfferManager.getInstance().size()>0)
            {
                boolean isFirst = true;
                for(int i = 0; i < OfferManager.getInstance().size(); i++)
                {
                    addOffer(i, isFirst);
                    isFirst = false;
                }
                if(OfferManager.getInstance().hasMore())
                {
                    addLoadMore(clickListener);
                }
            }
        }
        catch(Exception exc)
        {
            // Rows added before the failure stay in the list.
            Log.e("Exception caught while loading offers in the offerwall", exc);
        }
    }

    public void release()
    {

        try {
            // With separator cleared, rows created after this point show no separator line. The
            // loop matches clearOffers, and the inner LinearLayout is then detached from the
            // scroll view as well.
            separator = null;

            for(int i = 0; i < layout.getChildCount(); i++)
            {
                View view = layout.getChildAt(i);
                if(view instanceof OfferRow)
                {
                    OfferRow row = (OfferRow) view;
                    row.setOnClickListener(null);
                    row.release();
                }
                else if(view instanceof LoadMore)
                {
                    LoadMore lm = (LoadMore) view;
                    lm.setOnClickListener(null);
                    lm.release();
                    loadMore = null;
                }
            }
            layout.removeAllViews();
            this.removeView(layout);
        } catch (Exception e) {
            Log.d("OfferwallOfferList: Unexpected exception caught while releasing.");
            e.printStackTrace();
        }

    }

    @Override
    public void clearOffers() {
        // Each offer row and load-more entry gives up its click listener and is released. Indexing
        // children in place works because nothing is removed until after the loop.
        for(int i = 0; i < layout.getChildCount(); i++)
        {
            View view = layout.getChildAt(i);
            if(view instanceof OfferRow)
            {
                OfferRow row = (OfferRow) view;
                row.setOnClickListener(null);
                row.release();
            }
            else if(view instanceof LoadMore)
            {
                LoadMore lm = (LoadMore) view;
                lm.setOnClickListener(null);
                lm.release();
                loadMore = null;
            }
        }
        layout.removeAllViews();
    }

    @Override
    public void showProgress() {
        // Only one dialog is kept: a call while one is showing does nothing, and hideProgress must
        // clear it before another can appear.
        if(progressDialog == null)
            progressDialog = DialogManager.getInstance().showProgressDialog(this.getContext());
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean isGridView() {
        // Always false, since showInGrid does nothing here.
        return false;
    }

    @Override
    public int getOffersPerScreen(int screenWidth, int screenHeight) {
        // Always 10, whatever the screen dimensions.
        return 10;
    }

    @Override
    public void showInGrid(boolean showInGrid) {
        // This view is list view only.

    }

    @Override
    public void reset() {
        clearOffers();
    }
}
