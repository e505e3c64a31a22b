/*
 * Builds a purchase panel that offers four cowry packs and four coin packs. It inflates a layout,
 * binds its buttons, labels, amount views and icons, styles the text, fills amounts and labels
 * from shop items, and attaches one click listener to each pack. If the progress store is not
 * ready, or the device is offline, it shows a warning and dims and disables every pack button.
 * When the measured size changes, it gives the content panels a width based on orientation and
 * caps every icon at the smallest icon height.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.DimenIds;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.network.Connectivity;
import com.ralmeto.android.fishfarm.shop.item.CoinItem;
import com.ralmeto.android.fishfarm.shop.item.CowryItem;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.ui.FadeAnimations;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.CoinsView;
import com.ralmeto.android.fishfarm.ui.components.reusable.CowriesView;
import com.ralmeto.android.util.Strings;

public class GetMoneyBuy extends FrameLayout {

    /**
     * Size from the last measure that did the layout work. Both start at 0, so a first pass
     * measured at 0 by 0 counts as unchanged and skips that work.
     */
    private int lastMeasuredWidth;
    private int lastMeasuredHeight;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Width given to the full content panels. contentWidthAlt goes to the half panels and gets the
     * same value in both orientations.
     */
    private int contentWidth;
    private int contentWidthAlt;

    private ViewGroup contentPanel1;
    private ViewGroup contentPanel2;
    private ViewGroup contentPanel3;
    private ViewGroup contentPanel4;

    private ViewGroup halfPanel1;
    private ViewGroup halfPanel2;
    private ViewGroup halfPanel3;
    private ViewGroup halfPanel4;

    private ViewGroup cowries1000Button;
    private ViewGroup cowries2500Button;
    private ViewGroup cowries6000Button;
    private ViewGroup cowries15000Button;
    private ViewGroup coins10000Button;
    private ViewGroup coins25000Button;
    private ViewGroup coins60000Button;
    private ViewGroup coins150000Button;

    private TextView titleText;
    private TextView descriptionText;

    private TextView cowries1000Label;
    private TextView cowries2500Label;
    private TextView cowries6000Label;
    private TextView cowries15000Label;
    private TextView coins10000Label;
    private TextView coins25000Label;
    private TextView coins60000Label;
    private TextView coins150000Label;

    private TextView warningText;

    private CowriesView cowriesView1000;
    private CowriesView cowriesView2500;
    private CowriesView cowriesView6000;
    private CowriesView cowriesView15000;
    private CoinsView coinsView10000;
    private CoinsView coinsView25000;
    private CoinsView coinsView60000;
    private CoinsView coinsView150000;


    /**
     * Java runs these field initializers after the super constructor but before initViews in each
     * constructor. So each item's amount and detail are ready when the views are filled.
     */
    CowryItem cowries1000Item = (CowryItem)(ItemType.COWRIES1000.createItem());
    CowryItem cowries2500Item = (CowryItem)(ItemType.COWRIES2500.createItem());
    CowryItem cowries6000Item = (CowryItem)(ItemType.COWRIES6000.createItem());
    CowryItem cowries15000Item = (CowryItem)(ItemType.COWRIES15000.createItem());
    
    CoinItem coins10000Item = (CoinItem)(ItemType.COINS10000.createItem());
    CoinItem coins25000Item = (CoinItem)(ItemType.COINS25000.createItem());
    CoinItem coins60000Item = (CoinItem)(ItemType.COINS60000.createItem());
    CoinItem coins150000Item = (CoinItem)(ItemType.COINS150000.createItem());

    /**
     * Pack icons, capped together in onMeasure to the smallest measured height among them.
     */
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    private ImageView icon5;
    private ImageView icon6;
    private ImageView icon7;
    private ImageView icon8;

    public GetMoneyBuy(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	initViews(context);
    }
    
    /**
     * Package-private constructor for creating the view in code. Like the public ones, it ends
     * with initViews, so every instance has its views bound and styled.
     */
    GetMoneyBuy(Context context) {
    	super(context);
    	initViews(context);
    }
    
    public GetMoneyBuy(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	initViews(context);
    }
    
    /**
     * Runs once per instance from a constructor. The rest of the class uses the fields set here
     * without null checks, so each id looked up here must exist in the inflated layout with a
     * matching view type, or the casts and later calls fail.
     */
    private void initViews(Context context) {
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this FrameLayout itself, so the findViewById calls below search the
        // children just added.
        inflater.inflate(LayoutIds.getMoneyBuy, this);

        cowries1000Button =(ViewGroup)findViewById(ViewIds.cowries1000Button);
        cowries2500Button =(ViewGroup)findViewById(ViewIds.cowries2500Button);
        cowries6000Button = (ViewGroup)findViewById(ViewIds.cowries6000Button);
        cowries15000Button = (ViewGroup)findViewById(ViewIds.cowries15000Button);

        coins10000Button = (ViewGroup)findViewById(ViewIds.coins10000Button);
        coins25000Button = (ViewGroup)findViewById(ViewIds.coins25000Button);
        coins60000Button = (ViewGroup)findViewById(ViewIds.coins60000Button);
        coins150000Button = (ViewGroup)findViewById(ViewIds.coins150000Button);

        contentPanel1 = (ViewGroup)findViewById(ViewIds.contentPanel1);
        contentPanel2 = (ViewGroup)findViewById(ViewIds.contentPanel2);
        contentPanel3 = (ViewGroup)findViewById(ViewIds.contentPanel3);
        contentPanel4 = (ViewGroup)findViewById(ViewIds.contentPanel4);

        halfPanel1 = (ViewGroup)findViewById(ViewIds.halfPanel1);
        halfPanel2 = (ViewGroup)findViewById(ViewIds.halfPanel2);
        halfPanel3 = (ViewGroup)findViewById(ViewIds.halfPanel3);
        halfPanel4 = (ViewGroup)findViewById(ViewIds.halfPanel4);

        titleText = (TextView)findViewById(ViewIds.titleText);
        descriptionText = (TextView)findViewById(ViewIds.descriptionText);
        cowries1000Label = (TextView)findViewById(ViewIds.cowries1000Label);
        cowries2500Label = (TextView)findViewById(ViewIds.cowries2500Label);
        cowries6000Label = (TextView)findViewById(ViewIds.cowries6000Label);
        cowries15000Label = (TextView)findViewById(ViewIds.cowries15000Label);
        coins10000Label = (TextView)findViewById(ViewIds.coins10000Label);
        coins25000Label = (TextView)findViewById(ViewIds.coins25000Label);
        coins60000Label = (TextView)findViewById(ViewIds.coins60000Label);
        coins150000Label = (TextView)findViewById(ViewIds.coins150000Label);

        warningText = (TextView)findViewById(ViewIds.warningText);

        cowriesView1000 = (CowriesView)findViewById(ViewIds.cowriesView1000);
        cowriesView2500 = (CowriesView)findViewById(ViewIds.cowriesView2500);
        cowriesView6000 = (CowriesView)findViewById(ViewIds.cowriesView6000);
        cowriesView15000 = (CowriesView)findViewById(ViewIds.cowriesView15000);
        coinsView10000 = (CoinsView)findViewById(ViewIds.coinsView10000);
        coinsView25000 = (CoinsView)findViewById(ViewIds.coinsView25000);
        coinsView60000 = (CoinsView)findViewById(ViewIds.coinsView60000);
        coinsView150000 = (CoinsView)findViewById(ViewIds.coinsView150000);

        icon1 = (ImageView)findViewById(ViewIds.icon1);
        icon2 = (ImageView)findViewById(ViewIds.icon2);
        icon3 = (ImageView)findViewById(ViewIds.icon3);
        icon4 = (ImageView)findViewById(ViewIds.icon4);
        icon5 = (ImageView)findViewById(ViewIds.icon5);
        icon6 = (ImageView)findViewById(ViewIds.icon6);
        icon7 = (ImageView)findViewById(ViewIds.icon7);
        icon8 = (ImageView)findViewById(ViewIds.icon8);

        // Labels, title and description share the base size and the plain face. The warning gets
        // the subtitle size in bold.
        float baseTextSize = TextStyles.getBaseTextSize();
        Typeface baseTypeFace = Typeface.defaultFromStyle(Typeface.NORMAL);
        TextView[] texts = new TextView[] { cowries1000Label, cowries2500Label, cowries6000Label, cowries15000Label, coins10000Label, coins25000Label, coins60000Label, coins150000Label, titleText, descriptionText };
        for (TextView text : texts) {
            text.setTextSize(baseTextSize);
            text.setTypeface(baseTypeFace);
        }

        float subtitleTextSize = TextStyles.getSubtitleTextSize();
        Typeface subtitleTypeFace = Typeface.defaultFromStyle(Typeface.BOLD);
        warningText.setTextSize(subtitleTextSize);
        warningText.setTypeface(subtitleTypeFace);

        // Each pack button gets its own listener class, which receives this view. The four cowry
        // buttons map to the first to fourth listeners, and the coin buttons to the fifth to
        // eighth.
        cowries1000Button.setOnClickListener(new GetMoneyBuyFirstListener(this));
        cowries2500Button.setOnClickListener(new GetMoneyBuySecondListener(this));
        cowries6000Button.setOnClickListener(new GetMoneyBuyThirdListener(this));
        cowries15000Button.setOnClickListener(new GetMoneyBuyFourthListener(this));

        coins10000Button.setOnClickListener(new GetMoneyBuyFifthListener(this));
        coins25000Button.setOnClickListener(new GetMoneyBuySixthListener(this));
        coins60000Button.setOnClickListener(new GetMoneyBuySeventhListener(this));
        coins150000Button.setOnClickListener(new GetMoneyBuyEighthListener(this));

        // Skipped in the layout editor, so the item amounts, labels, store check and connectivity
        // check are applied only when running for real.
        if (!isInEditMode()) {
            // Amounts come from each item's amount field, formatted by Strings.intToText. Labels
            // join each item's detail with the shared labelSuffix string.
            cowriesView1000.setText(Strings.intToText(cowries1000Item.amount));
            cowriesView2500.setText(Strings.intToText(cowries2500Item.amount));
            cowriesView6000.setText(Strings.intToText(cowries6000Item.amount));
            cowriesView15000.setText(Strings.intToText(cowries15000Item.amount));
            coinsView10000.setText(Strings.intToText(coins10000Item.amount));
            coinsView25000.setText(Strings.intToText(coins25000Item.amount));
            coinsView60000.setText(Strings.intToText(coins60000Item.amount));
            coinsView150000.setText(Strings.intToText(coins150000Item.amount));

            cowries1000Label.setText(cowries1000Item.getDetail() + GameSession.getGameContext().getResources().getString(StringIds.labelSuffix));
            cowries2500Label.setText(cowries2500Item.getDetail() + GameSession.getGameContext().getResources().getString(StringIds.labelSuffix));
            cowries6000Label.setText(cowries6000Item.getDetail() + GameSession.getGameContext().getResources().getString(StringIds.labelSuffix));
            cowries15000Label.setText(cowries15000Item.getDetail() + GameSession.getGameContext().getResources().getString(StringIds.labelSuffix));
            coins10000Label.setText(coins10000Item.getDetail() + GameSession.getGameContext().getResources().getString(StringIds.labelSuffix));
            coins25000Label.setText(coins25000Item.getDetail() + GameSession.getGameContext().getResources().getString(StringIds.labelSuffix));
            coins60000Label.setText(coins60000Item.getDetail() + GameSession.getGameContext().getResources().getString(StringIds.labelSuffix));
            coins150000Label.setText(coins150000Item.getDetail() + GameSession.getGameContext().getResources().getString(StringIds.labelSuffix));

            // The store check comes first, so when the store is not ready and the device is also
            // offline, only the not-ready warning appears. In both warning cases every button is
            // dimmed. The warning is removed from layout only when both checks pass.
            if (!GameSession.getProgressStore().isReady()) {
                warningText.setVisibility(View.VISIBLE);
                warningText.setText(StringIds.notReadyWarning);
                dimButtons();
            }
            else if (!Connectivity.isOnline()){
                warningText.setVisibility(View.VISIBLE);
                warningText.setText(StringIds.offlineWarning);
                dimButtons();
            }
            else {
                warningText.setVisibility(View.GONE);
            }

            // This class never sets the description text, so it is hidden whenever the layout
            // leaves it empty, freeing its space.
            if (Strings.isEmpty(descriptionText.getText().toString())) {
                descriptionText.setVisibility(View.GONE);
            }
        }

        // This sits outside the edit-mode check, so all eight amount views get the amountText
        // colour in every mode.
        cowriesView1000.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.amountText));
        cowriesView2500.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.amountText));
        cowriesView6000.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.amountText));
        cowriesView15000.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.amountText));
        coinsView10000.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.amountText));
        coinsView25000.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.amountText));
        coinsView60000.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.amountText));
        coinsView150000.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.amountText));
    }
    
    /**
     * Passes each of the eight pack buttons to FadeAnimations.fadeView with 0.5f and clears its
     * clickable flag. It is called after the listeners are attached; setOnClickListener marks a
     * view clickable, so calling this earlier would have its effect undone.
     */
    private void dimButtons() {
        ViewGroup[] buttons = new ViewGroup[] {cowries1000Button, cowries2500Button, cowries6000Button, cowries15000Button, coins10000Button, coins25000Button, coins60000Button, coins150000Button};
        for (ViewGroup panel : buttons) {
            FadeAnimations.fadeView(panel, 0.5f);
            panel.setClickable(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of each spec is kept and the mode is ignored, so specs with different
        // modes but equal sizes count as unchanged.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Layout widths are only recomputed when the measured size changes
        if (lastMeasuredWidth == measuredWidth && lastMeasuredHeight == measuredHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Recorded before the width work so the next pass with the same size takes the early
        // return above.
        lastMeasuredWidth = measuredWidth;
        lastMeasuredHeight = measuredHeight;

        // The parent measures its children first, so getMeasuredWidth and the icons' measured
        // heights below reflect this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!isInEditMode()) {
            Configuration config = GameSession.getGameContext().getResources().getConfiguration();
            // In portrait the panel spans the full width minus a margin on each side. For example,
            // a width of 1080 with a 32 px margin gives 1080 - 64 = 1016. Otherwise half the width
            // is used, so 1920 gives 960 - 64 = 896. A width below twice the margin in portrait,
            // or four times it in landscape, gives a negative value.
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                contentWidth = getMeasuredWidth() - getResources().getDimensionPixelSize(DimenIds.contentMargin) * 2;
                contentWidthAlt = contentWidth;
            }
            else {
                contentWidth = getMeasuredWidth() / 2 - getResources().getDimensionPixelSize(DimenIds.contentMargin) * 2;
                contentWidthAlt = contentWidth;
            }
        }

        if (!isInEditMode()) {
            // Full panels and half panels are sized in separate loops, though both receive the
            // same value here.
            ViewGroup[] panels = new ViewGroup[] {contentPanel1, contentPanel2, contentPanel3, contentPanel4};
            for (ViewGroup panel : panels) {
                ViewLayouts.setViewWidth(panel, contentWidth);
            }

            ViewGroup[] halfPanels = new ViewGroup[] {halfPanel1, halfPanel2, halfPanel3, halfPanel4};
            for (ViewGroup panel : halfPanels) {
                ViewLayouts.setViewWidth(panel, contentWidthAlt);
            }

            int orientation = GameSession.getGameContext().getResources().getConfiguration().orientation;
            ImageView[] icons = new ImageView[] {icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8};

            // All icons are limited to the height of the smallest one
            int iconMaxHeight = Integer.MAX_VALUE;
            // Starting from Integer.MAX_VALUE, the smallest of the eight heights wins. For
            // example, heights of 120, 96 and 110 give 96, and an icon measured at 0 caps them all
            // at 0.
            for (ImageView icon : icons) {
                iconMaxHeight  = Math.min(iconMaxHeight, icon.getMeasuredHeight());
            }
            for (ImageView icon : icons) {
                // The cap uses heights from this pass, so every icon is limited to the smallest
                // one's current measured height.
                icon.setMaxHeight(iconMaxHeight);
            }
        }
    }
}
