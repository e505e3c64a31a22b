/*
 * Shows one fish in the fish store as a row. The row inflates its layout once at construction.
 * bind then records a FishType and updateViews writes the name, grow time, size class, level, both
 * prices, rarity and whether the selected aquarium can take the fish. Thumbnails come from the
 * renderer's BitmapCache. bind and onAttachedToWindow request a bitmap, while bind (when replacing
 * a fish), onDetachedFromWindow and finalize release one. The buy button is wired to
 * BuyFishClickListener2. The ItemListener from setListener sits in a package-visible field.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.HourMinute;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.PlacementResult;
import com.ralmeto.android.fishfarm.opengl.bitmaps.BitmapCache;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.CoinsView;
import com.ralmeto.android.fishfarm.ui.components.reusable.CowriesView;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;
import com.ralmeto.android.util.Strings;

public class BuyFishIndividualView extends FrameLayout implements ListenerHolder {

    /**
     * The fish being shown. It is null before the first bind and again after detach, and
     * updateViews does nothing while it is null.
     */
    FishType fish;
    /**
     * Position given to bind, stored next to fish.
     */
    int index;
    ItemListener listener;

    private TextView titleView;
    private TextView descriptionView;
    private TextView amountView;
    private TextView extraView;
    private CoinsView coinsView;
    private CowriesView cowriesView;
    private TextView levelView;
    private TextView hintView;
    private CoinsView secondaryCoinsView;
    private CowriesView secondaryCowriesView;
    private TrophiesView trophiesView;
    private TextView statusView;
    private ImageView imageView;
    private Button actionButton;

    /**
     * Becomes true on the first onAttachedToWindow and is never reset. It decides whether bind
     * fetches a thumbnail at once or leaves that to attachment.
     */
    private boolean attached = false;

    public BuyFishIndividualView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public BuyFishIndividualView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BuyFishIndividualView(Context context) {
        super(context);
        initViews(context);
    }

    public final void bind(FishType fish, int index) {
        // Nothing changes, not even index, unless the session is running and the renderer has a
        // BitmapCache.
        if (!GameSession.isStopped()) {

            BitmapCache inputState = GameSession.getRenderer().getViewState();
            if (inputState != null) {
                this.index = index;

                // Before attachment only the fish is recorded and no bitmap is requested.
                // onAttachedToWindow fetches it later.
                if (!attached) {
                    this.fish = fish;
                } else {
                    // The previous fish is released before the new one is fetched, so the cache
                    // hold moves from the old fish to the new one rather than accumulating.
                    if (this.fish != null) inputState.release(this.fish);
                    this.fish = fish;

                    if (this.fish != null) {
                        Bitmap thumbnail = inputState.getBitmap(this.fish, imageView);
                        imageView.setImageBitmap(thumbnail);
                    }
                }
                updateViews();
            }
        }
    }

    /**
     * Every view is null-checked, so a layout missing any of them still updates the rest.
     */
    private void updateViews() {
        if (fish == null) return;

        if (titleView != null) titleView.setText(fish.getName());

        if (amountView != null) {
            // The fish value goes through ServerClock.toHourMinute. For 2h0m the growTimeHours
            // text gets 2, for 1h30m growTimeHoursMinutes gets 1 and 30, and for 0h45m
            // growTimeMinutes gets 45.
            HourMinute grow = ServerClock.toHourMinute(fish.getValue());
            amountView.setText(grow.getHours() > 0 ? (grow.getMinutes() == 0 ? String.format(GameSession.getGameContext().getResources().getString(StringIds.growTimeHours), grow.getHours()) : String.format(GameSession.getGameContext().getResources().getString(StringIds.growTimeHoursMinutes), grow.getHours(), grow.getMinutes())) : String.format(GameSession.getGameContext().getResources().getString(StringIds.growTimeMinutes), grow.getMinutes()));
        }

        if (descriptionView != null)
            descriptionView.setText(fish.getSizeClass().getLabel());

        if (levelView != null) {
            int level = fish.getGroupId();
            levelView.setText(String.format(GameSession.getGameContext().getResources().getString(StringIds.fishLevel), level));
        }

        // A coin price shows coinsView and hides cowriesView, and the next block does the reverse
        // for cowries. A currency that is neither COIN nor COWRY runs neither block and leaves
        // visibility as it was.
        if (coinsView != null && fish.getBasePrice().getCurrency() == CurrencyType.COIN) {
            coinsView.setText(Strings.intToText(fish.getBasePrice().getAmount()));
            cowriesView.setVisibility(View.GONE);
            coinsView.setVisibility(View.VISIBLE);
        }

        if (cowriesView != null && fish.getBasePrice().getCurrency() == CurrencyType.COWRY) {
            cowriesView.setText(Strings.intToText(fish.getBasePrice().getAmount()));
            coinsView.setVisibility(View.GONE);
            cowriesView.setVisibility(View.VISIBLE);
        }

        // Makes the same currency choice for the full price, using the secondary coin and cowry
        // pair.
        if (secondaryCoinsView != null && fish.getFullPrice().getCurrency() == CurrencyType.COIN) {
            secondaryCoinsView.setText(Strings.intToText(fish.getFullPrice().getAmount()));
            secondaryCowriesView.setVisibility(View.GONE);
            secondaryCoinsView.setVisibility(View.VISIBLE);
        }

        if (secondaryCowriesView != null && fish.getFullPrice().getCurrency() == CurrencyType.COWRY) {
            secondaryCowriesView.setText(Strings.intToText(fish.getFullPrice().getAmount()));
            secondaryCoinsView.setVisibility(View.GONE);
            secondaryCowriesView.setVisibility(View.VISIBLE);
        }

        if (trophiesView != null) {
            // The trophy label appears only when the rarity is neither null nor Achievement.NONE.
            if (fish.getRarity() != null && fish.getRarity() != Achievement.NONE) {
                trophiesView.setVisibility(View.VISIBLE);
                trophiesView.setLabel(fish.getRarity().getTitle());
            } else {
                trophiesView.setVisibility(View.GONE);
            }
        }

        // status and buy prices status code
        if (null != statusView && this.actionButton != null) {
            // Asks the selected aquarium whether this fish can be added. SUCCESS hides the message
            // and shows the plain buy button. COWRIES_NEEDED shows the message and a cowries-style
            // buy button. Any other result shows only the message and removes the button.
            PlacementResult canPlace = GameSession.getGame().getSelectedAquarium().canAddItem(this.fish);
            statusView.setText(canPlace.getMessage());
            if (canPlace == PlacementResult.SUCCESS) {
                statusView.setVisibility(View.GONE);
                actionButton.setBackgroundDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.buyButton));
                actionButton.setVisibility(View.VISIBLE);
            } else if (canPlace == PlacementResult.COWRIES_NEEDED) {
                statusView.setVisibility(View.VISIBLE);
                actionButton.setBackgroundDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.buyCowriesButton));
                actionButton.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from all three constructors. It keeps a reference to each child view found in the
     * inflated layout.
     */
    private void initViews(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.buyFishIndividual, this);

        titleView = (TextView) findViewById(ViewIds.buyFishTitle);
        descriptionView = (TextView) findViewById(ViewIds.buyFishDescription);
        amountView = (TextView) findViewById(ViewIds.buyFishGrowTime);
        extraView = (TextView) findViewById(ViewIds.buyFishExtra);
        coinsView = (CoinsView) findViewById(ViewIds.buyFishCoins);
        cowriesView = (CowriesView) findViewById(ViewIds.buyFishCowries);
        levelView = (TextView) findViewById(ViewIds.buyFishLevel);
        hintView = (TextView) findViewById(ViewIds.buyFishHint);
        secondaryCoinsView = (CoinsView) findViewById(ViewIds.buyFishFullPriceCoins);
        secondaryCowriesView = (CowriesView) findViewById(ViewIds.buyFishFullPriceCowries);
        trophiesView = (TrophiesView) findViewById(ViewIds.buyFishTrophies);
        statusView = (TextView) findViewById(ViewIds.buyFishStatus);
        imageView = (ImageView) findViewById(ViewIds.buyFishImage);
        actionButton = (Button) findViewById(ViewIds.buyFishButton);

        final float size = TextStyles.getBaseTextSize();
        final Typeface tf = Typeface.defaultFromStyle(Typeface.NORMAL);
        // The six secondary texts get the base size and normal typeface. The title and the button
        // get the subtitle size in bold below.
        for (final TextView tv : new TextView[]{descriptionView, amountView, extraView, levelView, hintView, statusView}) {
            tv.setTextSize(size);
            tv.setTypeface(tf);
        }

        titleView.setTextSize(TextStyles.getSubtitleTextSize());
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        actionButton.setTextSize(TextStyles.getSubtitleTextSize());
        actionButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // At this point no fish is bound, so this returns at once and the views keep their layout
        // defaults until bind.
        updateViews();

        // Limits the thumbnail height to one text line.
        imageView.setMaxHeight(TextLayout.getLineHeight());
        // The listener gets this view, so it can read fish, index and listener at click time.
        actionButton.setOnClickListener(new BuyFishClickListener2(this));

        // All four price views share the priceText color, whichever currency ends up visible.
        coinsView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.priceText));
        cowriesView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.priceText));
        secondaryCoinsView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.priceText));
        secondaryCowriesView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.priceText));
    }

    @Override
    public final void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            if (!attached && this.fish != null) {
                GameSession.getRenderer().getViewState().release(this.fish);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
            if (this.fish != null) {
                Bitmap thumbnail = GameSession.getRenderer().getViewState().getBitmap(this.fish, imageView);
                imageView.setImageBitmap(thumbnail);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.fish != null) {
            GameSession.getRenderer().getViewState().release(this.fish);
        }
        fish = null;
        super.onDetachedFromWindow();
    }

    /**
     * Measures once, fits the button text, then measures again, retrying once if that pass fails.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first pass gives the button a measured width to fit its text into. The second pass
        // then measures the row with the shrunken text size.
        ViewLayouts.shrinkTextToFit(actionButton);

        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            // The retry is not guarded, so a second failure propagates to the caller.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
