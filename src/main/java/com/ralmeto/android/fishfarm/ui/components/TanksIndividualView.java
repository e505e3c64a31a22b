/*
 * Shows one card for either buying a new tank or upgrading the selected one, chosen by the
 * TankBuyAction mode. initViews inflates the layout, finds the child views, styles their text and
 * wires the button to a TanksIndividualClickListener. setMode stores the mode and calls
 * updateView, which fills the icon, title, subtitle, price, capacity and button from the session's
 * game state. Until setMode gets a non-null mode, the card keeps the layout's own contents.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.AquariumPurchaseResult;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.FishSize;
import com.ralmeto.android.fishfarm.model.PurchaseResult;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.CoinsView;
import com.ralmeto.android.fishfarm.ui.components.reusable.CowriesView;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;
import com.ralmeto.android.util.Strings;

public class TanksIndividualView extends ScrollView implements ListenerHolder {

	private ImageView icon;
	private TextView title;
	private TextView capacityText;
	private TextView subtitle;
	private TextView priceLabel;
	private CoinsView coinsView;
	private CowriesView cowriesView;
	private TextView priceText;
	private Button button;

	ItemListener listener;
	/**
	 * Null until setMode; while null, updateView changes nothing.
	 */
	TankBuyAction mode;

	public TanksIndividualView(Context context) {
		super(context);

		// On OutOfMemoryError a garbage collection is requested and initViews runs once more; a
		// second error propagates.
		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}
	}

	public TanksIndividualView(Context context, AttributeSet attrs) {
		super(context, attrs);

		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}
	}

	public TanksIndividualView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);

		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}
	}

	/**
	 * Each section is guarded by null checks on its views, so a layout lacking a view just skips
	 * that section. Upgrade mode relies on getSelectedAquarium returning the tank to describe.
	 */
	private void updateView() {
		if (this.mode != null) {
			// Dependent on mode only
			if (this.icon != null) {
				if (this.mode == TankBuyAction.BUY) {
					this.icon.setImageResource(DrawableIds2.tankBuy);
				} 
				else {
					this.icon.setImageResource(DrawableIds2.tankUpgrade);
				}
			}

			if (this.title != null) {
				if (this.mode == TankBuyAction.BUY) {
					this.title.setText(GameSession.getGameContext().getResources().getString(StringIds.tankBuyTitle));
				} 
				else {
					this.title.setText(GameSession.getGameContext().getResources().getString(StringIds.tankUpgradeTitle));
				}
			}

			if (this.subtitle != null) {
				if (this.mode == TankBuyAction.BUY) {
					// In buy mode the subtitle format gets the current number of aquariums and the
					// game version; with three tanks its first argument is 3.
					this.subtitle.setText(String.format(
							GameSession.getGameContext().getResources().getString(StringIds.tankBuySubtitle), 
							GameSession.getGame().getAquariums().size(), GameSession.gameVersion));
				} 
				else {
					this.subtitle.setText(String.format(
							GameSession.getGameContext().getResources().getString(StringIds.tankUpgradeSubtitle), 
							GameSession.getGame().getSelectedAquarium().getSize().getLabel()));
				}
			}

			// Price.none is a sentinel compared by identity. It stays in place if either currency
			// view is missing, and is then passed to getMessage in the upgrade branch below.
			Price price = Price.none;

			if (this.coinsView != null && this.cowriesView != null) {
				if (this.mode == TankBuyAction.BUY) {
					price = Aquarium.getBuyPrice(GameSession.getGameContext());
				} else {
					price = GameSession.getGame().getSelectedAquarium().getUpgradeCost();
				}

				// With no price the label and both amount views are hidden. Otherwise only the
				// view for the price's currency is shown, and any currency other than COIN goes to
				// the cowries view.
				if (price == Price.none) {
					priceLabel.setVisibility(View.GONE);
					coinsView.setVisibility(View.GONE);
					cowriesView.setVisibility(View.GONE);
				} else if (price.getCurrency() == CurrencyType.COIN) {
					this.coinsView.setText(Strings.intToText(price.getAmount()));
					this.coinsView.setVisibility(View.VISIBLE);
					this.cowriesView.setVisibility(View.GONE);
				} else {
					this.cowriesView.setText(Strings.intToText(price.getAmount()));
					this.cowriesView.setVisibility(View.VISIBLE);
					this.coinsView.setVisibility(View.GONE);
				}
			}

			if (this.capacityText != null) {
				if (this.mode == TankBuyAction.BUY) {
					// INVISIBLE rather than GONE keeps the line's space in buy mode, while a LARGE
					// tank in upgrade mode drops it entirely with GONE.
					capacityText.setVisibility(View.INVISIBLE);
				} 
				else {
					if (GameSession.getGame().getSelectedAquarium().getSize() == FishSize.LARGE) {
						capacityText.setVisibility(View.GONE);
					} 
					else {
						// Capacities are looked up for the next size up and the tank's current
						// water type, so the text shows what the upgrade would give.
						FishSize size = GameSession.getGame().getSelectedAquarium().getSize();
						Habitat tankType = GameSession.getGame().getSelectedAquarium().getWaterType();
						this.capacityText.setText(String.format(
								GameSession.getGameContext().getResources().getString(StringIds.tankUpgradeCapacity), 
								Aquarium.getFishCapacity(size.getNext(), tankType),
								Aquarium.getDecorCapacity(size.getNext(), tankType)));

						this.capacityText.setVisibility(View.VISIBLE);
					}
				}
			}

			if (this.priceText != null && this.button != null) {
				if (this.mode == TankBuyAction.BUY) {
					// canBuyAquarium decides the button. SUCCESS hides the message and shows a
					// confirm button. INSUFFICIENT_FUNDS shows the message, plus a get-cowries
					// button only when the buy price is in cowries. Any other result shows just
					// the message.
					PurchaseResult result = Aquarium.canBuyAquarium(GameSession.getGameContext());
					this.priceText.setText(result.getMessage());

					if (result == PurchaseResult.SUCCESS) {
						this.priceText.setVisibility(View.GONE);
						this.button.setBackgroundDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.buttonConfirm));
						this.button.setVisibility(View.VISIBLE);
					} 
					else if (result == PurchaseResult.INSUFFICIENT_FUNDS) {
						if (Aquarium.getBuyPrice(GameSession.getGameContext()).getCurrency() == CurrencyType.COWRY) {
							this.priceText.setVisibility(View.VISIBLE);
							this.button.setBackgroundDrawable(GameSession.getActivity().getResources()
									.getDrawable(DrawableIds2.buttonGetCowries));
							this.button.setVisibility(View.VISIBLE);
						} 
						else {
							this.priceText.setVisibility(View.VISIBLE);
							this.button.setVisibility(View.GONE);
						}
					} 
					else {
						this.priceText.setVisibility(View.VISIBLE);
						this.button.setVisibility(View.GONE);
					}
				} 
				else {
					// Same three-way choice for upgrades, driven by canUpgrade and the upgrade
					// cost's currency; the message is built from the price found above.
					AquariumPurchaseResult result = GameSession.getGame().getSelectedAquarium().canUpgrade();
					this.priceText.setText(result.getMessage(price));

					if (result == AquariumPurchaseResult.SUCCESS) {
						this.priceText.setVisibility(View.GONE);
						this.button.setBackgroundDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.buttonConfirm));
						this.button.setVisibility(View.VISIBLE);
					} 
					else if (result == AquariumPurchaseResult.AQUARIUM_INSUFFICIENT_FUNDS) {
						if (GameSession.getGame().getSelectedAquarium().getUpgradeCost().getCurrency() == CurrencyType.COWRY) {
							this.priceText.setVisibility(View.VISIBLE);
							this.button.setBackgroundDrawable(GameSession.getActivity().getResources()
									.getDrawable(DrawableIds2.buttonGetCowries));
							this.button.setVisibility(View.VISIBLE);
						} 
						else {
							this.priceText.setVisibility(View.VISIBLE);
							this.button.setVisibility(View.GONE);
						}
					} 
					else {
						this.priceText.setVisibility(View.VISIBLE);
						this.button.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Inflates into this ScrollView and styles text: the four detail labels get the base size in
	 * normal style, and the title and button get the subtitle size in bold. The updateView call
	 * here does nothing because mode is still null during construction, so contents appear only
	 * after setMode.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.tanksIndividual, this);
		this.title = (TextView) findViewById(ViewIds.tankTitle);
		this.capacityText = (TextView) findViewById(ViewIds.tankCapacity);
		this.subtitle = (TextView) findViewById(ViewIds.tankSubtitle);
		this.priceLabel = (TextView) findViewById(ViewIds.tankPriceLabel);
		this.coinsView = (CoinsView) findViewById(ViewIds.tankCoins);
		this.cowriesView = (CowriesView) findViewById(ViewIds.tankCowries);
		this.priceText = (TextView) findViewById(ViewIds.tankPriceText);
		this.icon = (ImageView) findViewById(ViewIds.tankIcon);
		this.button = (Button) findViewById(ViewIds.tankButton);

		float textSize = TextStyles.getBaseTextSize();
		Typeface fontStyle = Typeface.defaultFromStyle(Typeface.NORMAL);
		TextView[] labels = new TextView[] {
				this.capacityText, this.subtitle, this.priceLabel, this.priceText};

		for(TextView label : labels) {
			label.setTextSize(textSize);
			label.setTypeface(fontStyle);
		}

		// Set text fields to bold
		this.title.setTextSize(TextStyles.getSubtitleTextSize());
		this.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		this.button.setTextSize(TextStyles.getSubtitleTextSize());
		this.button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		this.updateView();

		// The icon's height is capped at one medium text line.
		this.icon.setMaxHeight(TextLayout.getMediumLineHeight());
		this.button.setOnClickListener(new TanksIndividualClickListener(this));

		// Disable the vertical fading edge
		this.setVerticalFadingEdgeEnabled(false);

		// Both amount views use the same price text color whatever the currency.
		this.coinsView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.priceText));
		this.cowriesView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.priceText));
	}

	/**
	 * Call again after the game state changes, since updateView runs only here and during
	 * initialization.
	 */
	public final void setMode(TankBuyAction mode) {
		this.mode = mode;
		this.updateView();
	}

	@Override
	public final void setListener(ItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Measures once, lets ViewLayouts.shrinkTextToFit adjust the button's text against that
	 * measurement, then measures again so the new text size is reflected in the final dimensions.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		ViewLayouts.shrinkTextToFit(button);
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
