/*
 * Shows one species as a shop entry, filling the inflated child views from the item's name, water
 * type, required experience, buy and sell prices, trophy and buy status. The item's bitmap comes
 * from the renderer's BitmapCache and is held only while the view is attached. onAttachedToWindow
 * loads it on the first attach, setItem swaps it by first releasing the old item, and
 * onDetachedFromWindow releases it and clears the item. Clicks on the action button go to a
 * BuyDecoClickListener2 built around this view.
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
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.LayoutIds;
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

public class BuyDecoIndividualView extends FrameLayout implements ListenerHolder {

	/**
	 * Null before the first setItem and again after detach; updateViews does nothing while it is
	 * null.
	 */
	FishSpecies item;
	/**
	 * Row index given together with the item by setItem.
	 */
	int position;
	/**
	 * Listener stored by setListener.
	 */
	ItemListener callback;

	private TextView titleView;
	private TextView subtitleView;
	private TextView descriptionView;
	private CoinsView priceCoinsView;
	private CowriesView priceCowriesView;
	private TextView levelText;
	private TextView extraText;
	private CoinsView secondaryCoinsView;
	private CowriesView secondaryCowriesView;
	private TrophiesView trophiesView;
	private TextView statusText;
	private ImageView imageView;
	private Button actionButton;
	/**
	 * Set on the first attach and never cleared. Until then setItem only stores the item, and the
	 * bitmap is fetched in onAttachedToWindow.
	 */
	private boolean imageLoaded;

	public BuyDecoIndividualView(Context context) {
		super(context);
		initViews(context);
	}
	
	public BuyDecoIndividualView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public BuyDecoIndividualView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	/**
	 * Refreshes the child views from the current item, with each update guarded by a null check on
	 * its view.
	 */
	private void updateViews() {
		if (item != null) {
			if (titleView != null) {
				titleView.setText(item.getName());
			}
			if (subtitleView != null) {
				subtitleView.setText(item.getWaterType().getLabel());
			}

			if (levelText != null) {
				levelText.setText(
					String.format(
						GameSession.getGameContext().getResources().getString(StringIds.requiredExperienceFormat),
						new Object[] { item.getRequiredExperience() }));
			}

			// The price currency picks which view is visible: for a COIN or COWRY price the
			// matching view shows the amount and the other one is hidden.
			if (priceCoinsView != null && item.getPrice().getCurrency() == CurrencyType.COIN) {
				priceCoinsView.setText(Strings.intToText(item.getPrice().getAmount()));
				priceCowriesView.setVisibility(View.GONE);
				priceCoinsView.setVisibility(View.VISIBLE);
			}

			if (priceCowriesView != null && item.getPrice().getCurrency() == CurrencyType.COWRY) {
				priceCowriesView.setText(Strings.intToText(item.getPrice().getAmount()));
				priceCoinsView.setVisibility(View.GONE);
				priceCowriesView.setVisibility(View.VISIBLE);
			}

			// The sell price follows the same rule on the secondary coin and cowry pair.
			if (secondaryCoinsView != null && item.getSellPrice().getCurrency() == CurrencyType.COIN) {
				secondaryCoinsView.setText(Strings.intToText(item.getSellPrice().getAmount()));
				secondaryCowriesView.setVisibility(View.GONE);
				secondaryCoinsView.setVisibility(View.VISIBLE);
			}

			if (secondaryCowriesView != null && item.getSellPrice().getCurrency() == CurrencyType.COWRY) {
				secondaryCowriesView.setText(Strings.intToText(item.getSellPrice().getAmount()));
				secondaryCoinsView.setVisibility(View.GONE);
				secondaryCowriesView.setVisibility(View.VISIBLE);
			}

			if (trophiesView != null) {
				// The trophy row shows only for a non-null trophy other than NONE; otherwise it is
				// removed from the layout.
				if (item.getTrophy() != null && item.getTrophy() != Achievement.NONE) {
					trophiesView.setVisibility(View.VISIBLE);
					trophiesView.setLabel(item.getTrophy().getTitle());
				} else {
					trophiesView.setVisibility(View.GONE);
				}
			}

			if (statusText != null && actionButton != null) {
				// The buy status decides the button. SUCCESS hides the message and shows the
				// regular buy button. COWRIES_NEEDED shows the message with the cowry buy button.
				// Any other result shows the message and hides the button.
				PlacementResult result = item.buyStatus(GameSession.getGameContext());
				statusText.setText(result.getMessage());
				if (result == PlacementResult.SUCCESS) {
					statusText.setVisibility(View.GONE);
					actionButton.setBackgroundDrawable(
							GameSession.getActivity().getResources().getDrawable(
									DrawableIds2.buyButton));
					actionButton.setVisibility(View.VISIBLE);
				} else if (result == PlacementResult.COWRIES_NEEDED) {
					statusText.setVisibility(View.VISIBLE);
					actionButton.setBackgroundDrawable(
							GameSession.getActivity().getResources().getDrawable(
									DrawableIds2.buyWithCowriesButton));
					actionButton.setVisibility(View.VISIBLE);
				} else {
					statusText.setVisibility(View.VISIBLE);
					actionButton.setVisibility(View.GONE);
				}
			}
		}
	}
	
	private void initViews(Context context) {
		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the layout into this FrameLayout, so the findViewById lookups below search its
		// new children.
		inflater.inflate(LayoutIds.buyDecoIndividual,
				this);
		this.titleView = (TextView) findViewById(ViewIds.decoTitle);
		this.subtitleView = (TextView) findViewById(ViewIds.decoSubtitle);
		this.descriptionView = (TextView) findViewById(ViewIds.decoDescription);
		this.priceCoinsView = (CoinsView)
				findViewById(ViewIds.decoPriceCoins);
		this.priceCowriesView =
				(CowriesView) findViewById(ViewIds.decoPriceCowries);
		this.levelText = (TextView) findViewById(ViewIds.decoLevel);
		this.extraText = (TextView) findViewById(ViewIds.decoExtra);
		this.secondaryCoinsView =
				(CoinsView) findViewById(ViewIds.decoSellCoins);
		this.secondaryCowriesView =
				(CowriesView) findViewById(ViewIds.decoSellCowries);
		this.trophiesView = (TrophiesView)
				findViewById(ViewIds.decoTrophies);
		this.statusText = (TextView) findViewById(ViewIds.decoStatus);
		this.imageView = (ImageView)
				findViewById(ViewIds.decoImage);
		this.actionButton = (Button) findViewById(ViewIds.decoBuyButton);
		
		float baseTextSize = TextStyles.getBaseTextSize();
		Typeface normalStyle = Typeface.defaultFromStyle(Typeface.NORMAL);
		// The secondary labels take the base size in normal style. The title and the button below
		// take the subtitle size, 1.5 times the base, in bold.
		for (TextView label : new TextView[] { subtitleView, descriptionView, levelText, extraText, statusText }) {
			label.setTextSize(baseTextSize);
			label.setTypeface(normalStyle);
		}
		
		this.titleView.setTextSize(TextStyles.getSubtitleTextSize());
		this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		this.actionButton.setTextSize(TextStyles.getSubtitleTextSize());
		this.actionButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		// At construction the item is still null, so this call changes nothing; real values arrive
		// through setItem.
		updateViews();

		// The image height is capped at the shared line height, which is 20% of the available
		// height with a 10 pixel floor.
		imageView.setMaxHeight(TextLayout.getLineHeight());

		actionButton.setOnClickListener(new BuyDecoClickListener2(this));
		priceCoinsView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.panelText));
		priceCowriesView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.panelText));
		secondaryCoinsView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.panelText));
		secondaryCowriesView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.panelText));
	}

	public final void setItem(FishSpecies newItem, int newPosition) {
		// Does nothing once the session is stopped or when the renderer has no bitmap cache; the
		// old item and position stay in place.
		if (!GameSession.isStopped()) {
			final BitmapCache imageCache = GameSession.getRenderer().getViewState();
			if (imageCache != null) {
				this.position = newPosition;
				if (!imageLoaded) {
					item = newItem;
				} else {
					// The previous item's bitmap is released before the new one is requested, so
					// each bitmap request is paired with one release.
					if (item != null) {
						imageCache.release(item);
					}
					item = newItem;
					final Bitmap image = imageCache.getBitmap(item, imageView);
					imageView.setImageBitmap(image);
				}
				updateViews();
			}
		}
	}
	
	@Override
	public final void setListener(ItemListener callback) {
		this.callback = callback;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only the first attach loads the bitmap, using whatever item setItem stored before then.
		if (!imageLoaded) {
			imageLoaded = true;
			if (item != null) {
				final Bitmap image = GameSession.getRenderer().getViewState().getBitmap(item, imageView);
				imageView.setImageBitmap(image);
			}
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		if (item != null) {
			// Releases the bitmap and clears the item, so a later setItem will not release the
			// same item a second time.
			GameSession.getRenderer().getViewState().release(item);
		}
		item = null;
		super.onDetachedFromWindow();
	}
		
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The first pass gives the button a measured width. shrinkTextToFit then lowers the text
		// size if the text is wider than that width, and the second pass measures again with the
		// new size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ViewLayouts.shrinkTextToFit(actionButton);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
