/*
 * Shows offer-history entries as a grid of equal tiles inside a pull-to-load-more scroller, and
 * lets one entry at a time open into a full-width detail panel. loadHistory turns each entry from
 * the item manager into a HistoryItem child and adds a load-more footer when the manager reports
 * more items. onMeasure sizes the tiles from the view width, and onLayout places them row by row,
 * inserting the opened item as its own row at extendedItemRow. Tapping a tile runs onEntryClicked,
 * which collapses the open item, extends the tapped one and records its row. While an
 * ExpandAnimation runs, each frame requests a layout, and onLayout takes the opened item's
 * horizontal bounds and height from the animation's rectangle until the end listener marks it
 * finished.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nativex.common.Log;
import com.nativex.monetization.business.GetOfferHistoryResponseData;
import com.nativex.monetization.custom.views.CustomImageView;
import com.nativex.monetization.custom.views.ScrollingTextView;
import com.nativex.monetization.enums.ConversionStatus;
import com.nativex.monetization.enums.StringResources;
import com.nativex.monetization.interfaces.IHistoryList;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.manager.HistoryManager;
import com.nativex.monetization.manager.ItemManager;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.OfferClickManager;
import com.nativex.monetization.manager.StringsManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

public class HistoryList extends PullToLoadMoreView implements IHistoryList{
    /**
     * Grows an opened item from the tile size in entryCalculatedWidth and entryCalculatedHeight to
     * its expanded measured size, or shrinks it back after setCollapse, while moving its center
     * from a start point to an end point. The result is not applied through the Transformation;
     * HistoryList.onLayout reads it through getCalculatedHeight, getCalculatedWidth and
     * getLayoutRect.
     */
    public static class ExpandAnimation extends Animation {
        HistoryList historyList;
        private int calculatedHeight;
        private int calculatedWidth;
        private int targetHeight;
        private int targetWidth;
        /**
         * Set only by the end listener; once it is true, onLayout stops using the animated
         * rectangle and lays the item out at its measured size.
         */
        boolean finished = false;
        
        private boolean expand = true;

        private int centerXStart, centerYStart, centerXEnd, centerYEnd;

        /**
         * Stays null until setEndCenter, which onLayout calls on the first layout pass after the
         * animation is attached, so null means the end center is not known yet.
         */
        private Rect layoutRect = null;
        
        AnimationListener listener = new AnimationListener() {

            @Override
            public void onAnimationStart(Animation a) {
                
            }
            
            @Override
            public void onAnimationRepeat(Animation a) {
                
            }
            
            @Override
            public void onAnimationEnd(Animation a) {
                finished = true;
            }
        };
        
        public ExpandAnimation(HistoryList historyList) {
            super();
            this.historyList = historyList;
            // Starting at the tile size means a layout pass that runs before the first frame still
            // lays the item out at its tile size.
            calculatedHeight = historyList.entryCalculatedHeight;
            calculatedWidth = historyList.entryCalculatedWidth;
            setDuration(EXPAND_ANIMATION_LENGTH);
            setAnimationListener(listener);
        }
        
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            if (expand) {
                // Linear interpolation from the tile size toward the target, rounded to the
                // nearest pixel: with a tile height of 65, a target of 165 and interpolatedTime
                // 0.5, this gives 65 + (int)(50 + 0.5) = 115.
                calculatedHeight = historyList.entryCalculatedHeight + (int)(((targetHeight - historyList.entryCalculatedHeight) * interpolatedTime) + 0.5f);
                calculatedWidth = historyList.entryCalculatedWidth + (int)(((targetWidth - historyList.entryCalculatedWidth) * interpolatedTime) + 0.5f);
            }
            else {
                // Runs the same path backwards, starting at the target when interpolatedTime is 0
                // and reaching the tile size when it is 1.
                calculatedHeight = historyList.entryCalculatedHeight + (int)((1 - interpolatedTime) * (targetHeight - historyList.entryCalculatedHeight) + 0.5f);
                calculatedWidth = historyList.entryCalculatedWidth + (int)((1 - interpolatedTime) * (targetWidth - historyList.entryCalculatedWidth) + 0.5f);
            }
            // The rectangle is updated only after setEndCenter has created it and given it an end
            // point.
            if (layoutRect != null) {
               calculateLayoutRect(interpolatedTime); 
            }

            // A frame changes nothing visible by itself; this asks the list to lay out again, and
            // onLayout reads the new size and rectangle from this animation.
            historyList.requestLayout();
        }

        public Rect calculateLayoutRect(float interpolatedTime) {
            // The center moves from the start center to the end center. With a start x of 100, an
            // end x of 200 and interpolatedTime 0.25, the offset is (int)(0.75 * -100 + 0.5) =
            // (int)(-74.5) = -74, because the cast cuts toward zero, so centerX is 126.
            int centerX = centerXEnd + (int)(((1 - interpolatedTime) * (centerXStart - centerXEnd)) + 0.5f);
            int centerY = centerYEnd + (int)(((1 - interpolatedTime) * (centerYStart - centerYEnd)) + 0.5f);
            int width = getCalculatedWidth();
            int height = getCalculatedHeight();
            
            // The rectangle is built around the center with the current animated size; onLayout
            // uses its left, right and height but puts its top at the row's own y.
            layoutRect.left = centerX - width / 2;
            layoutRect.right = layoutRect.left + width;
            layoutRect.top = centerY - height / 2;
            layoutRect.bottom = layoutRect.top + height;
            return layoutRect;
        }
        
        public int getCalculatedHeight() {
            // A negative value falls back to the list's current tile height.
            return calculatedHeight < 0 ? historyList.entryCalculatedHeight : calculatedHeight;
        }
        
        public int getCalculatedWidth() {
            // A negative value falls back to the list's current tile width.
            return calculatedWidth < 0 ? historyList.entryCalculatedWidth : calculatedWidth;
        }

        public Rect getLayoutRect() {
            return layoutRect;
        }
        
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            
        }
        
        public boolean isFinished() {
            return finished;
        }
        
        /**
         * Reverses the direction. Call it before setExpandedHeight and setExpandedWidth, so those
         * setters also start the size at the target.
         */
        public void setCollapse() {
            expand = false;
        }
        
        public void setEndCenter(int centerX, int centerY) {
            this.centerXEnd = centerX;
            this.centerYEnd = centerY;
            // Creating the rectangle here is what turns on rectangle updates in
            // applyTransformation.
            layoutRect = new Rect();
        }
        
        /**
         * onMeasure sets this from the extended item's measured height each time it remeasures
         * children while the item holds an animation.
         */
        public void setExpandedHeight(int targetHeight){
            this.targetHeight = targetHeight;
            if (!expand) {
                this.calculatedHeight = targetHeight;
            }
        }
        
        public void setExpandedWidth(int targetWidth){
            this.targetWidth = targetWidth;
            if (!expand) {
                this.calculatedWidth = targetWidth;
            }
            
        }
        
        /**
         * onLayout's tile position is not used here; HistoryItem.extend passes the item's current
         * center before the item moves to its own row.
         */
        public void setStartCenter(int centerX, int centerY) {
            this.centerXStart = centerX;
            this.centerYStart = centerY;
        }
        
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
    
    /**
     * One history entry as a RelativeLayout holding an icon, a title, a status line and a reward.
     * It has two arrangements. collapse places these views in a compact tile. extend adds a
     * description and a click date, plus a complete button for PENDING entries, rearranges
     * everything into a taller panel and starts an ExpandAnimation. The layout rules point at
     * fixed sibling IDs, which only need to be unique inside one item.
     */
    public static class HistoryItem extends RelativeLayout{
        /**
         * A label and the status value side by side, aligned on their bottom edges, with the value
         * in bold; setText changes only the value.
         */
        private static class StatusTextView extends LinearLayout{
            /**
             * Gap in dp between the label and the value; zero leaves them touching.
             */
            private static final float BETWEEN_TEXT_SPACE = 0;
            private int betweenTextSpaceDip;
            private TextView label;
            private TextView status;
            final HistoryItem item;
            
            public StatusTextView(HistoryItem item, Context context) {
                super(context);
                this.item = item;
                init();
            }
            
            public StatusTextView(HistoryItem item, Context context, AttributeSet attr) {
                super(context, attr);
                this.item = item;
                init();
            }
            
            private void init() {
                setWillNotDraw(false);
                // Converts the dp gap to pixels for the label's right margin.
                betweenTextSpaceDip = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BETWEEN_TEXT_SPACE, getContext().getResources().getDisplayMetrics());
                label = new TextView(getContext());
                status = new TextView(getContext());
                setOrientation(HORIZONTAL);
                setGravity(Gravity.BOTTOM);
                
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, betweenTextSpaceDip, 0);
                label.setLayoutParams(params);

                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                status.setLayoutParams(params);
                
                label.setText(StringsManager.getString(StringResources.OFFERWALL_HISTORYLIST_ITEM_STATUS_LABEL));
                // The sizes come from static fields that HistoryList.init sets, so a list must
                // have been built before the first StatusTextView.
                label.setTextSize(statusLabelTextSize);
                status.setTextSize(statusTextSize);
                status.setTypeface(Typeface.DEFAULT_BOLD);

                addView(label);
                addView(status);
            }
            
            
            public void setText(String text) {
                status.setText(text);
            }
            
            public void setTextColor(int color) {
                label.setTextColor(color);
                status.setTextColor(color);
            }
        }
        
        /**
         * Current expand animation; set to null by clearAnimation, which collapse and extend both
         * call before changing the arrangement.
         */
        ExpandAnimation animation;

        private TextView clickDate;
        
        private boolean collapsed;
        Button complete;
        /**
         * Records whether the complete button shows its pressed background, so the touch handler
         * swaps the drawable only when the state changes.
         */
        boolean completePressed = false;
        private TextView description;
        final HistoryList historyList;
        GetOfferHistoryResponseData entry;
        private CustomImageView icon;
        private TextView reward;
        private StatusTextView status;
        private TextView title;

        public HistoryItem(HistoryList historyList, Context context) {
            super(context);
            this.historyList = historyList;
            init();
        }
        
        public HistoryItem(HistoryList historyList, Context context, AttributeSet attr) {
            super(context, attr);
            this.historyList = historyList;
            init();
        }
        
        public HistoryItem(HistoryList historyList, Context context, AttributeSet attr, int defaultStyle) {
            super(context, attr, defaultStyle);
            this.historyList = historyList;
            init();
        }

        /**
         * Constructor used by loadHistory. It takes its context from the list and shows the entry
         * at once in collapsed form.
         */
        public HistoryItem(HistoryList historyList, GetOfferHistoryResponseData entry) {
            super(historyList.getContext());
            this.historyList = historyList;
            init();
            setEntry(entry);
        }
        
        @Override
        public void clearAnimation() {
            // Dropping the reference makes onLayout and onMeasure stop treating this item as
            // animating.
            animation = null;
            super.clearAnimation();
        }
        
        public void collapse(boolean animate) {
            // Does nothing when the item is already collapsed; setEntry clears the flag first, so
            // the compact layout is applied at least once.
            if (!collapsed) {

                if (entry != null) {
                    // Puts back the cached status background that the list shares among items with
                    // the same status.
                    setBackgroundDrawable(historyList.getEntryBackground(entry.getStatus()));
                }
                // The detail views are created only on the first extend, so each one is checked
                // for null before it is hidden.
                if (complete != null) {
                    complete.setVisibility(View.GONE);
                }
                if (description != null) {
                    description.setVisibility(View.GONE);
                }
                if (clickDate != null) {
                    clickDate.setVisibility(View.GONE);
                }

                clearAnimation();
                collapsed = true;
                
                // Compact arrangement: the icon on the left, a bold title to its right along the
                // top, the status under the title at the bottom, and the reward right of the
                // status, aligned on the status's bottom edge.
                LayoutParams params = new LayoutParams(historyList.iconSize,  historyList.iconSize);
                params.addRule(ALIGN_PARENT_LEFT);
                params.setMargins(0, 0, historyList.iconMargin, 0);
                icon.setLayoutParams(params);

                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RIGHT_OF, ID_ICON);
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(ALIGN_PARENT_RIGHT);
                params.setMargins(historyList.iconMargin, 0, 0, historyList.iconMargin);
                title.setLayoutParams(params);

                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(BELOW, ID_TITLE);
                params.addRule(RIGHT_OF, ID_ICON);
                params.setMargins(historyList.iconMargin, 0, 0, historyList.entryExpandedBottomMargin);
                status.setLayoutParams(params);

                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RIGHT_OF, ID_STATUS);
                params.addRule(ALIGN_PARENT_RIGHT);
                params.addRule(ALIGN_BOTTOM, ID_STATUS);
                params.setMargins(historyList.iconMargin, 0, historyList.iconMargin, 0);
                reward.setLayoutParams(params);
                reward.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                // Smaller reward and title text than the expanded layout, where a non-pending
                // reward uses size 12.
                reward.setTextSize(10);

                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextSize(12);
            }
        }
        
        private void createCompleteButton() {
            // The button overrides touch handling to swap between the normal and pressed
            // backgrounds. ACTION_DOWN shows the pressed one, and any other action, such as up,
            // move or cancel, restores the normal one. A disabled button keeps its background.
            complete = new Button(getContext()) {
                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    if (isEnabled()) {
                        switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (!completePressed) {
                                setBackgroundDrawable(historyList.completeButtonBackground[1]);  //pressed color
                                completePressed = true;
                            }
                            break;
                        default:
                            if (completePressed) {
                                setBackgroundDrawable(historyList.completeButtonBackground[0]);  //normal color
                                completePressed = false;
                            }
                            break;
                        }            
                    }
                    return super.onTouchEvent(event);
                }
            };
            
            complete.setId(ID_COMPLETE);
            
            // Loaded once and shared by every item's button: index 0 is normal, 1 is pressed and 2
            // is disabled.
            if (historyList.completeButtonBackground == null) {
                historyList.completeButtonBackground = new Drawable[3];
                historyList.completeButtonBackground[0] = ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BACKGROUND_NORMAL, true);
                historyList.completeButtonBackground[1] = ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BACKGROUND_PRESSED, true);
                historyList.completeButtonBackground[2] = ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BACKGROUND_DISABLED, true);
            }
            // Padding is set here and set again just before the button is added.
            complete.setPadding(historyList.iconMargin, historyList.iconMargin, historyList.iconMargin, historyList.iconMargin);

            // An entry with a redirect URL gets an active button; one without gets a disabled
            // button with the unavailable message.
            if (entry.hasRedirectUrl()) {
                complete.setBackgroundDrawable(historyList.completeButtonBackground[0]);  //normal color
                complete.setText(StringsManager.getString(StringResources.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BUTTON_CLICK_TO_PROCEED)); 
                complete.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BUTTON_ENABLED_TEXT_COLOR));
                complete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Logic: If video Url and action Url exist, start the video offer activity
                        //       Without a video Url, if there is a package name, try launching the app
                        //       Otherwise open redirectUrl
                        OfferClickManager.disableClick();
                        
                        // The four values decide which of three paths the tap takes: the video
                        // activity, an app launch or the market.
                        String redirectUrl = entry.getRedirectUrl();
                        String videoUrl = entry.getVideoUrl();
                        String requestActionUrl = entry.getActionUrl();
                        String packageName = entry.getPackageName();
                        // A missing or non-numeric ID leaves offerId at 0, which rules out the
                        // video path.
                        long offerId = 0;
                        try{
                        	offerId = Long.parseLong(entry.getId());
                        }catch(Exception ex){}
                        
                        //Check to see if Video URL exists
                        if ( (offerId > 0) && (videoUrl != null) && (videoUrl.length() > 1) ) {
                            // Trace: an offer with ID 42, a video URL and no action URL skips the
                            // video activity and also skips the app launch, because the package
                            // check sits in the else branch for offers without a usable video; it
                            // goes on to the market step.
                            if ( (requestActionUrl != null) && (requestActionUrl.length() > 1) ) {
                                ActivityManager.startComplexVideoOfferActivity(HistoryItem.this.getContext(), videoUrl, requestActionUrl, entry.getDevicePayoutCurrency().getId(), offerId, 1);
                                return;
                            }
                        }
                        else{
							//Check for package
							if (  (packageName != null) && !packageName.trim().equals("") ) {
							    // A launch that returns false falls through to the market step.
							    if ( ActivityManager.launchApp(HistoryItem.this.getContext(), packageName) )
								{
							    	return;
								}
							}
                        }

                        //Else open market
                        if(redirectUrl != null && !redirectUrl.trim().equals(""))
                            ActivityManager.moveToMarket(MonetizationSharedDataManager.getContext(), redirectUrl, Integer.valueOf(1));

                    }
                });
            }
            else {
                // A disabled button gets no click listener, and its touch override does nothing
                // while it stays disabled.
                complete.setEnabled(false);
                complete.setBackgroundDrawable(historyList.completeButtonBackground[2]);  //disabled color
                complete.setText(StringsManager.getString(StringResources.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BUTTON_OFFER_UNAVAILABLE)); 
                complete.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BUTTON_DISABLED_TEXT_COLOR));
            }
            complete.setPadding(historyList.iconMargin, historyList.iconMargin, historyList.iconMargin, historyList.iconMargin);
            addView(complete);
        }
        
        /**
         * Builds the four views every item has and gives them the IDs the layout rules use. It
         * reads iconMargin and onEntryClicked from the list, so the list's init must have run
         * before any item is built.
         */
        private void init() {
            icon = new CustomImageView(getContext());
            title = new ScrollingTextView(getContext());
            reward = new TextView(getContext());
            status = new StatusTextView(this, getContext());
            
            icon.setId(ID_ICON);
            title.setId(ID_TITLE);
            reward.setId(ID_REWARD);
            setId(ID_ENTRY);
            status.setId(ID_STATUS);
            
            // A tap anywhere on the item goes to the list, which decides which item is open.
            setOnClickListener(historyList.onEntryClicked);
            setPadding(historyList.iconMargin, historyList.iconMargin, historyList.iconMargin, historyList.iconMargin);
            
            addView(icon);
            addView(title);
            addView(reward);
            addView(status);
        }

        public void extend() {
            // Acts only on a collapsed item. The flag is cleared even when entry is null; in that
            // case nothing else changes.
            if (collapsed) {
                collapsed = false;
                if (entry != null) {
                    clearAnimation();
                    setBackgroundDrawable(null);
                    setBackgroundDrawable(historyList.getEntryBackground(entry.getStatus()).mutate());

                    // A fresh animation starts from the item's current center in its tile slot.
                    // onLayout fills in the end center and onMeasure fills in the target size
                    // later.
                    animation = new ExpandAnimation(historyList);
                    setAnimation(animation);
                    animation.setStartCenter(getLeft() + getWidth() / 2, getTop() + getHeight() / 2);
                    animation.start();
                    
                    // The description and the click date are built once per item and reused on
                    // later expansions. The description falls back to the short message when the
                    // full message is null or blank.
                    if (description == null) {
                        description = new TextView(getContext());
                        description.setId(ID_DESCRIPTION);
                        description.setTextSize(10);
                        String fullMessage = entry.getFullConversionActionMessage();
                        String message = (fullMessage == null || fullMessage.trim().equals("")) ? entry.getShortConversionActionMessage() : fullMessage;
                        description.setText(message);
                        addView(description);
                    }
                    if (clickDate == null) {
                        clickDate = new TextView(getContext());
                        clickDate.setId(ID_CLICK_DATE);
                        clickDate.setTextSize(8);
                        clickDate.setText(StringsManager.getString(StringResources.OFFERWALL_HISTORYLIST_ITEM_CLICKDATE) + HistoryManager.calculateDate(entry.getClickDate()));
                        addView(clickDate);
                    }
                    // Text colors follow the status, and any status other than the three listed
                    // uses the UNKNOWN colors.
                    switch (entry.getStatus()) {
                        case PENDING:
                            clickDate.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_CLICKDATE_TEXT_COLOR));
                            description.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_DESCRIPTION_TEXT_COLOR));
                            break;
                        case EXPIRED:
                            clickDate.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_CLICKDATE_TEXT_COLOR));
                            description.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_DESCRIPTION_TEXT_COLOR));
                            break;
                        case VERIFIED:
                            clickDate.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_CLICKDATE_TEXT_COLOR));
                            description.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_DESCRIPTION_TEXT_COLOR));
                            break;
                        default:
                            clickDate.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_CLICKDATE_TEXT_COLOR));
                            description.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_DESCRIPTION_TEXT_COLOR));
                            break;
                    }

                    // Shows the two detail views again in case an earlier collapse hid them.
                    description.setVisibility(View.VISIBLE);
                    clickDate.setVisibility(View.VISIBLE);
                    
                    // Expanded arrangement: the icon on the left, the title beside it along the
                    // top, the description under the title and the status under the description.
                    LayoutParams params = new LayoutParams(historyList.iconSize, historyList.iconSize);
                    params.addRule(ALIGN_PARENT_LEFT);
                    params.setMargins(0, 0, historyList.iconMargin, 0);
                    icon.setLayoutParams(params);

                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(RIGHT_OF, ID_ICON);
                    params.addRule(ALIGN_PARENT_TOP);
                    params.addRule(ALIGN_PARENT_RIGHT);
                    params.setMargins(historyList.iconMargin, 0, 0, historyList.iconMargin);
                    title.setLayoutParams(params);

                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(RIGHT_OF, ID_ICON);
                    params.addRule(BELOW, ID_TITLE);
                    params.addRule(ALIGN_PARENT_RIGHT);
                    params.setMargins(0, 0, historyList.iconMargin, historyList.iconMargin);
                    description.setLayoutParams(params);
                    
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(RIGHT_OF, ID_ICON);
                    params.addRule(BELOW, ID_DESCRIPTION);
                    params.setMargins(historyList.iconMargin, 0, 0, 0);
                    status.setLayoutParams(params);
                    
                    // PENDING entries show the complete button. The click date sits under the
                    // status, the reward under the click date, and the button on the right spans
                    // from the status's top to the reward's bottom.
                    if (entry.getStatus() == ConversionStatus.PENDING) {
                        if (complete == null) {
                            createCompleteButton();
                        }
                        
                        complete.setVisibility(View.VISIBLE);
                        
                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.addRule(RIGHT_OF, ID_ICON);
                        params.addRule(BELOW, ID_STATUS);
                        params.setMargins(historyList.iconMargin, 0, 0, 0);
                        clickDate.setLayoutParams(params);

                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.addRule(RIGHT_OF, ID_ICON);
                        params.addRule(BELOW, ID_CLICK_DATE);
                        params.setMargins(historyList.iconMargin, 0, 0, historyList.entryExpandedBottomMargin);
                        reward.setLayoutParams(params);
                        reward.setTextSize(10);
                        reward.setGravity(Gravity.RIGHT);

                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.addRule(ALIGN_PARENT_RIGHT);
                        params.addRule(ALIGN_TOP, ID_STATUS);
                        params.addRule(ALIGN_BOTTOM, ID_REWARD);
                        params.setMargins(0, 0, historyList.iconMargin, 0);
                        complete.setLayoutParams(params);
                    }
                    else {

                        // Other statuses have no button here. The click date sits under the
                        // status, and a larger reward sits on the right, aligned with the click
                        // date's bottom.
                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.addRule(RIGHT_OF, ID_ICON);
                        params.addRule(BELOW, ID_STATUS);
                        params.setMargins(historyList.iconMargin, 0, 0, 0);
                        clickDate.setLayoutParams(params);

                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.addRule(ALIGN_PARENT_RIGHT);
                        params.addRule(ALIGN_BOTTOM, ID_CLICK_DATE);
                        params.setMargins(0, 0, historyList.iconMargin, 0);
                        reward.setLayoutParams(params);
                        reward.setTextSize(12);
                        reward.setGravity(Gravity.RIGHT);
                    }
                    
                    // Asks the list's next layout pass to scroll so the opened item is in view.
                    historyList.scrollToExtendedChild = true;
                }
            }
        }
        
        /**
         * Called by HistoryList.clear on each item before it removes the items. It drops the
         * drawables, the entry and all child views.
         */
        public void release() {
        	icon.setBackgroundDrawable(null);
        	entry = null; 
        	if(complete!=null)
        		complete.setBackgroundDrawable(null);	
        	
        	removeAllViews();
        }
        
        public void setEntry(GetOfferHistoryResponseData entry) {
            // A null entry is ignored and leaves the item as it was.
            if (entry != null) {
                this.entry = entry;
                status.setText(entry.getDisplayStatus());
                icon.setImageFromInternet(entry.getsmallIconURL());
                title.setText(entry.getDisplayName());
                // The reward text is the label string, the payout amount, a space and the
                // currency's display name.
                reward.setText(StringsManager.getString(StringResources.OFFERWALL_HISTORYLIST_ITEM_REWARD) + entry.getDevicePayoutCurrency().getAmount() + " " + entry.getDevicePayoutCurrency().getDisplayName());

                switch (entry.getStatus()) {
                    case PENDING:
                        status.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_STATUS_TEXT_COLOR));
                        title.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_TITLE_TEXT_COLOR));
                        // For a pending entry, the reward color shows whether a redirect URL
                        // exists, the same test that enables the complete button.
                        if (entry.hasRedirectUrl()) {
                            reward.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_REWARD_AVAILABLE_TEXT_COLOR));
                        }
                        else {
                            reward.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_REWARD_UNAVAILABLE_TEXT_COLOR));
                        }
                        break;
                    case EXPIRED:
                        status.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_STATUS_TEXT_COLOR));
                        title.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_TITLE_TEXT_COLOR));
                        reward.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_REWARD_TEXT_COLOR));
                        break;
                    case VERIFIED:
                        status.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_STATUS_TEXT_COLOR));
                        title.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_TITLE_TEXT_COLOR));
                        reward.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_REWARD_TEXT_COLOR));
                        break;
                    default:
                        status.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_STATUS_TEXT_COLOR));
                        title.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_TITLE_TEXT_COLOR));
                        reward.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_REWARD_TEXT_COLOR));
                        break;
                }
                collapsed = false; //to force collapse
                collapse(false);
            }
        }
    }
    
    /**
     * Sizes in dp, converted to pixels in init: the tile margin, the minimum tile width and
     * height, the icon margin and the bottom margin of expanded items.
     */
    public static final int ENTRY_MARGIN = 6;
    public static final int ENTRY_WIDTH = 250;
    public static final int ENTRY_HEIGHT = 65;
    public static final int ENTRY_ICON_MARGIN = 7;
    public static final int ENTRY_EXPANDED_BOTTOM_MARGIN = 8;
    
    /**
     * Icon edge length in dp, converted to iconSize in init.
     */
    public static final int ENTRY_ICON_SIZE = 32;
    /**
     * View IDs used by the RelativeLayout rules inside each HistoryItem.
     */
    public static final int ID_COMPLETE = 2124;
    public static final int ID_CLICK_DATE = 11232;
    public static final int ID_REWARD = 123;
    public static final int ID_TITLE = 112;
    public static final int ID_ENTRY = 231;
    public static final int ID_DESCRIPTION = 1123;
    public static final int ID_ICON = 1312;
    public static final int ID_STATUS = 44234;
    /**
     * Expand animation length in milliseconds.
     */
    private static final long EXPAND_ANIMATION_LENGTH = 200;
    /**
     * Text sizes read by StatusTextView and set in init.
     */
    static float statusLabelTextSize;
    static float statusTextSize;
    /**
     * Tile backgrounds cached by status code and filled on first use by getEntryBackground.
     */
    private Drawable[] backgrounds;
    
    /**
     * Complete-button backgrounds, created by the first item that builds a button.
     */
    Drawable[] completeButtonBackground;
    /**
     * Current tile size in pixels, set by calculateEntryDimention and used as the animation's
     * start and end size.
     */
    int entryCalculatedHeight;
    int entryCalculatedWidth;
    int entryExpandedBottomMargin;
    /**
     * The one opened item, or null. extendedItemRow is its row in the layout, or -1 when none is
     * open.
     */
    HistoryItem extendedItem;
    int extendedItemRow;
    
    /**
     * When false, calculateEntryDimention forces one entry per row.
     */
    private boolean gridView;
    
    int iconMargin;
    
    int iconSize;
    
    /**
     * While true, requestLayout is swallowed, so adding many items leads to a single layout at the
     * end of loadHistory.
     */
    private boolean loadingEntries;
    
    /**
     * Last measured size; tile sizes are recomputed only when it changes.
     */
    private int oldParentHeight;
    private int oldParentWidth;
    
    /**
     * Tiles per row, at least 1 after calculateEntryDimention runs.
     */
    private int entriesPerRow;
    
    OnClickListener onEntryClicked;

    private OnClickListener onLoadMore;

    /**
     * Set by extend. onLayout scrolls the opened item into view once and then clears it.
     */
    boolean scrollToExtendedChild;

    
    private int entryMargin;

    private int entryMinHeight;

    private int entryMinWidth;

    public HistoryList(Context context) {
        super(context);
        
        init();
    }

    public HistoryList(Context context, AttributeSet attr) {
        super(context, attr);
        
        init();
    }

    public HistoryList(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        
        init();
    }

    /**
     * Picks the theme drawable for a status; any status other than the three listed gets the
     * UNKNOWN background.
     */
    private Drawable createEntryBackground(ConversionStatus status) {
        Drawable ret;
        switch(status) {
            case PENDING:
                ret = ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_BACKGROUND, true);
                break;
            case EXPIRED:
                ret = ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_BACKGROUND, true);
                break;
            case VERIFIED:
                ret = ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_VERIFIED_BACKGROUND, true);
                break;
            default:
                ret = ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_UNKNOWN_BACKGROUND, true);
                break;
        }
        return ret;
    }
    
    private void init() {
        // Toggles items. Tapping the open item closes it; tapping another item closes the open one
        // and opens the tapped one. Each tap flags children for remeasuring and the scroll
        // position for clamping, then lays the list out again.
        onEntryClicked = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v != null && v instanceof HistoryItem) {
                    HistoryItem item = (HistoryItem)v;
                    if (extendedItem != null) {
                        extendedItem.collapse(true);
                        if (extendedItem != item) {
                            item.extend();
                            // The row is taken after extend, which does not move the item, so
                            // getTop still gives its position in the tile grid.
                            setExtendedItemRow(item);
                            extendedItem = item;
                        }
                        else {
                            extendedItem = null;
                            extendedItemRow = -1;
                        }
                    }
                    else {
                        item.extend();
                        setExtendedItemRow(item);
                        extendedItem = item;
                    }
                    remeasureChildren = true;
                    checkScrollPosition = true;
                    requestLayout();
                    invalidate();
                }
                
            }
        };
        scrollToExtendedChild = false;
        // The dp constants are turned into pixels once, here.
        entryMargin = DensityManager.getDIP(getContext(), ENTRY_MARGIN);
        entryMinWidth = DensityManager.getDIP(getContext(), ENTRY_WIDTH);
        entryMinHeight = DensityManager.getDIP(getContext(), ENTRY_HEIGHT);
        
        gridView = true;
        entriesPerRow = 0;
        entryCalculatedWidth = 0;
        entryCalculatedHeight = 0;
        extendedItem = null;
        extendedItemRow = -1;
        loadingEntries = false;
        
        // One slot per status; getEntryBackground indexes it by status code.
        backgrounds = new Drawable[ConversionStatus.getStatusCount()];

        remeasureChildren = true;
        remeasureLoadMore = true;
        
        iconMargin = DensityManager.getDIP(getContext(), ENTRY_ICON_MARGIN);
        iconSize = DensityManager.getDIP(getContext(), ENTRY_ICON_SIZE);
        entryExpandedBottomMargin = DensityManager.getDIP(getContext(), ENTRY_EXPANDED_BOTTOM_MARGIN);
        
        setWillNotDraw(true);
        setMessages(StringsManager.getString(StringResources.OFFERWALL_HISTORYLIST_PULL_MESSAGE), StringsManager.getString(StringResources.OFFERWALL_HISTORYLIST_RELEASE_MESSAGE), StringsManager.getString(StringResources.OFFERWALL_HISTORYLIST_LOADING_MESSAGE));
        
        statusLabelTextSize = 8;
        statusTextSize = 10;
    }
    
    /**
     * In one column the child index is the row. In a grid the row is the item's top divided by the
     * row pitch: a top of 148, a measured height of 65 and a margin of 6 give 148 / 71 = 2. An
     * item that is not a child gives -1.
     */
    final void setExtendedItemRow(HistoryItem item) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (item == child) {
                if (entriesPerRow == 1) {
                    extendedItemRow = i;
                }
                else {
                    extendedItemRow = item.getTop() / (item.getMeasuredHeight() + entryMargin);
                }
                return;
            }
        }
        extendedItemRow = -1;
    }
    
    /**
     * Tiles that fit on one screen: with two tiles per row, a height of 800 and a pitch of 65 + 6,
     * 800 / 71 = 11 rows, so 22.
     */
    public int calcualteEntriesPerScreen(int width, int height) {
        calculateEntryDimention(width, height);
        return entriesPerRow * (height / (entryCalculatedHeight + entryMargin));
    }
    
    public void calculateEntryDimention(int width, int height) {
        // Only the width matters here. A width of 200 with a 250 minimum and a margin of 6 gives
        // 200 / 256 = 0 per row, which is raised to 1.
        entriesPerRow = (width / (entryMinWidth + entryMargin));
        if (entriesPerRow <= 0 || !gridView) {
            entriesPerRow = 1;
        }
        // Each tile's share of the width after one margin per tile; in the 200 example this is
        // 194.
        entryCalculatedWidth = (width - (entryMargin * entriesPerRow)) / entriesPerRow;
        // Height scales by the whole-number ratio of the calculated width to the minimum width.
        // For 327 / 250 the ratio is 1, so the height stays at 65. The ratio is at least 1, so
        // the height never falls below the minimum height.
        entryCalculatedHeight = entryMinHeight * Math.max(1, entryCalculatedWidth / entryMinWidth);
    }

    public void clear() {
        // Acts only when there are children. The open item is collapsed without animation, then
        // each HistoryItem releases what it holds before all views are removed.
        if (getChildCount() > 0) {
            remeasureChildren = true;
            if (extendedItem != null) {
                extendedItemRow = -1;
                extendedItem.collapse(false);
                extendedItem = null;
            }
            for(int i=0; i < getChildCount();i++) {
                View child = getChildAt(i);
                if (child instanceof HistoryItem) {
                    ((HistoryItem)child).release();
                }
            }
            removeAllViews();
            // The footer is hidden as well, since onLayout shows it again only when it is found
            // among the children.
            if (loadMore != null) {
                loadMore.setVisibility(GONE);
            }
        }
    }
    
    /**
     * A drawable is created on first use for each status and then shared by every item with that
     * status. The status code must be below ConversionStatus.getStatusCount(), the array's size.
     */
    public Drawable getEntryBackground(ConversionStatus status) {
        int scode = status.getStatusCode();
        if (backgrounds[scode] == null) {
            backgrounds[scode] = createEntryBackground(status);
        }
        return backgrounds[scode];
    }
    
	@Override
    public void loadHistory(ItemManager<GetOfferHistoryResponseData> itemManager) {
        // Replaces every item with the manager's items. loadingEntries blocks requestLayout while
        // views are added, and the flags are reset after the try block. A failure part way through
        // is logged, and the items added so far still get one layout pass.
        loadingEntries = true;
        try {
        	clear();
            HistoryManager.sortByStatus();
            for (GetOfferHistoryResponseData entry : itemManager.getItems()) {
                addView(new HistoryItem(this, entry));
            }
            // A footer with the stored load-more listener is added only when the manager reports
            // more items.
            if (itemManager.hasMore()) {
                addLoadMore(onLoadMore);
            }
        }
        catch (Exception e) {
            Log.d("HistoryList: Exception caught while loading history list", e);
        }
        remeasureChildren = true;
        loadingEntries =  false;
        requestLayout();
        invalidate();
    }

    @Override
    public void loadMoreFailed() {
        // Nothing else is kept from a failed load; only the pull state is reset.
        resetLoadMode();
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the list takes over a gesture, the enabled button of the open item is put back to
        // its normal background, so it does not stay in the pressed look.
        boolean ret = super.onInterceptTouchEvent(ev);
        // hack for the complete button
        if (ret && extendedItem != null && extendedItem.complete != null && extendedItem.complete.isEnabled()) {
            extendedItem.complete.setBackgroundDrawable(completeButtonBackground[0]);
        }
        return ret;
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {
        // While the progress view is shown, only it is laid out, centered in the view.
        if (progressShown) {
            if (progress != null) {
                int cX = getMeasuredWidth() / 2;
                int cY = getMeasuredHeight() / 2;
    
                int w = progress.getMeasuredWidth() / 2;
                int h = progress.getMeasuredHeight() / 2;
                progress.layout(cX - w, cY - h, cX + w, cY + h);
            }
        }
        else {
            // Grid pass. x and y start at half a margin, so every tile has half a margin on each
            // side; bottom tracks the lowest edge of the current row.
            int x = entryMargin / 2;
            int y = entryMargin / 2;
            int bottom = 0;
            int entry = 0;
            int row = 0;
            boolean found = false;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof HistoryItem) {
                    // Starts a new row one margin below the lowest edge of the previous row.
                    if (entry >= entriesPerRow) {
                        entry = 0;
                        y = entryMargin + bottom;
                        x = entryMargin / 2;
                        row++;
                    }
                    // At the opened item's row, the opened item is placed first across the full
                    // width, and the row counter moves past it, so the remaining tiles continue on
                    // the next row.
                    if (row == extendedItemRow) {
                        // While the animation runs, the left, right and height come from its
                        // rectangle. On the first pass the end center is set to the middle of the
                        // view width at this row.
                        if (extendedItem.animation != null && !extendedItem.animation.finished) {
                            extendedItem.animation.getCalculatedHeight();
                            Rect layoutRect = extendedItem.animation.getLayoutRect();
                            if (layoutRect == null) {
                                extendedItem.animation.setEndCenter((r-l)/2, y + extendedItem.getMeasuredHeight() / 2);
                                layoutRect = extendedItem.animation.calculateLayoutRect(0f);
                            }
                            bottom = layoutRect.height() + y;
                            extendedItem.layout(layoutRect.left, y, layoutRect.right, bottom);
                        }
                        else {
                            // After the animation, the item spans the full width less half a
                            // margin on each side, at its measured height.
                            extendedItem.layout(l + entryMargin / 2, y, r - entryMargin / 2, y + extendedItem.getMeasuredHeight());
                            bottom = y + extendedItem.getMeasuredHeight();
                        }
                        
                        y = bottom + entryMargin;
                        row++;
                    }
                    // The opened item has no grid slot; every other tile goes at the next x with
                    // its measured height.
                    if (child != extendedItem) {
                        child.layout(x, y, x + entryCalculatedWidth, y + child.getMeasuredHeight());
                        x = x + entryCalculatedWidth + entryMargin;
                        entry++;
                        bottom = Math.max(bottom, y + child.getMeasuredHeight());
                    }
                }
                else {
                    // Other children are skipped, but the pass notes whether the load-more footer
                    // is among them.
                    if (child == loadMore) {
                        found = true;
                    }
                }
            }
            
            // When the loop never reached the opened item's row, the item is placed below the last
            // row, by the same rules as inside the loop.
            if (row <= extendedItemRow) {
                y = bottom + entryMargin;
                if (extendedItem.animation != null && !extendedItem.animation.finished) {
                    extendedItem.animation.getCalculatedHeight();
                    Rect layoutRect = extendedItem.animation.getLayoutRect();
                    if (layoutRect == null) {
                        extendedItem.animation.setEndCenter((r-l)/2, y + extendedItem.getMeasuredHeight() / 2);
                        layoutRect = extendedItem.animation.calculateLayoutRect(0f);
                    }
                    bottom = layoutRect.height() + y;
                    extendedItem.layout(layoutRect.left, y, layoutRect.right, bottom);
                }
                else {
                    extendedItem.layout(l + entryMargin / 2, y, r - entryMargin / 2, y + extendedItem.getMeasuredHeight());
                    bottom = y + extendedItem.getMeasuredHeight();
                }
            }
            
            // Scrolls the opened item fully into view, aligning its bottom or its top. With a top
            // of 500, a margin of 6, a height of 200, a view height of 800 and scrollY 600, the
            // end is -97, which is not past 600, and 497 is above 600, so the list scrolls to 497.
            if (scrollToExtendedChild && extendedItem != null) {
                int newScrollY = extendedItem.getTop() - entryMargin / 2;
                int newScrollYEnd = newScrollY + extendedItem.getMeasuredHeight() + entryMargin - getMeasuredHeight();
                if (newScrollYEnd > getScrollY()) {
                    scrollTo(getScrollX(), newScrollYEnd);
                }
                else if (newScrollY < getScrollY()) {
                    scrollTo(getScrollX(), newScrollY);
                }
                scrollToExtendedChild = false;
            }

            // Leaves half a margin below the last row.
            bottom = bottom + entryMargin / 2;
            // The footer's visible part is put at the end of the content, or at the bottom of the
            // view when the content is shorter, and the footer runs two view heights below it. For
            // content ending at 1000, a visible part of 50 and a view of 800, bottom becomes 1051
            // and the footer spans 1001 to 2651.
            if (found && loadMore != null) {
                loadMore.setVisibility(VISIBLE);
                int height = loadMore.visiblePart.getMeasuredHeight();
                bottom = Math.max(bottom + height, getMeasuredHeight()) + 1;
                loadMore.layout(0, bottom - height, getMeasuredWidth(), bottom - height + height + getMeasuredHeight()*2);
            }
            
            // The scroll range ends where the view's bottom meets the content's bottom; with a
            // bottom of 1051 and a view of 800, scrollBottom is 251.
            scrollTop = 0;
            scrollBottom = Math.max(bottom - getMeasuredHeight(), 0);
            
            // Clamps the scroll into the new range once after a tap or a width change, then clears
            // the request.
            if (checkScrollPosition) {
                if (getScrollY() > scrollBottom) {
                    scrollTo(0, scrollBottom);
                }
                else if (getScrollY() < scrollTop) {
                    scrollTo(0, scrollTop);
                }
                checkScrollPosition = false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size offered by the parent, whatever the spec mode.
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(parentWidth, parentHeight);

        // Tile sizes and the pull threshold are redone only when the size changes. Only a width
        // change forces children to be remeasured and the scroll to be clamped, because tile sizes
        // depend only on the width.
        if (oldParentHeight != parentHeight || oldParentWidth != parentWidth) {
            calculateEntryDimention(parentWidth, parentHeight);
            pullToRefreshTreshold = parentHeight / 2;
            if (parentWidth != oldParentWidth) {
                checkScrollPosition = true;
                remeasureChildren = true;
            }
            oldParentHeight = parentHeight;
            oldParentWidth = parentWidth;
        }
        
        if (progressShown) {
            if (progress != null) {
                // The progress view is a square a fifth of the smaller side, capped at
                // progressMaxSize; an 800 by 480 view gives 96 before the cap.
                int size = Math.min(parentHeight, parentWidth) / 5;
                size = Math.min(size, progressMaxSize);
                measureChild(progress, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            }
        }
        else {
            boolean foundLoadMore = false;
            if (remeasureLoadMore || remeasureChildren) {
                // A visible footer is measured with an unbounded height and a minimum height of
                // twice the view height, which matches the space onLayout gives it below its
                // visible part.
                if (loadMore != null && loadMore.getVisibility() == VISIBLE) {
                    loadMore.arrowContainer.setMinimumHeight(parentHeight * 2);
                    measureChild(loadMore, widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST));
                    foundLoadMore = true;
                }
            }
            
            if (remeasureChildren && getChildCount() > 0) {
                // The footer is taken to be the last child, so it is left out of the loop when it
                // was measured above.
                int childCount = getChildCount() - (foundLoadMore ? 1 : 0);
                
                // Cleared before the loop, so later layouts skip child measuring until something
                // sets the flag again.
                remeasureChildren = false;
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (extendedItem == child) {
                        // The opened item gets the full width less one margin and any height it
                        // needs; this measured size becomes the animation's target.
                        measureChild(extendedItem, MeasureSpec.makeMeasureSpec(parentWidth - entryMargin, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST));
                        if (extendedItem.animation != null) {
                            extendedItem.animation.setExpandedHeight(extendedItem.getMeasuredHeight());
                            extendedItem.animation.setExpandedWidth(extendedItem.getMeasuredWidth());
                        }
                    }
                    else {
                        // Every other item is forced to the exact tile size.
                        measureChild(child, MeasureSpec.makeMeasureSpec(entryCalculatedWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(entryCalculatedHeight, MeasureSpec.EXACTLY));
                    }
                }
            }
        }
    }
    
    @Override
    public void onPullToRefreshBottom() {
        super.onPullToRefreshBottom();
    }
    
    @Override
    public void release() {
        // The items are cleared before the base class releases its own parts.
        clear();

        super.release();
    }

    public void requestLayout() {
        // Skipped while loadHistory adds views; ExpandAnimation frames and tap handling also come
        // through here.
        if (!loadingEntries) {
            super.requestLayout();
        }
    }
    
    @Override
    public void setOnLoadMore(OnClickListener onLoadMore) {
        // Stored only; loadHistory attaches it to the footer when the manager reports more items.
        this.onLoadMore = onLoadMore;
    }
}
