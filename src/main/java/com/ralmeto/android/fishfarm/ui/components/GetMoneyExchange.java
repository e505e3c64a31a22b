/*
 * Panel of eight currency-exchange buttons whose enabled state follows the player's wallet and the
 * progress store's readiness. Construction inflates the layout, looks up its child views, styles
 * the texts, wires a listener to each button and then calls refreshPrices. refreshPrices writes
 * the fixed amounts into the price views and picks one of four panel states from the progress
 * store and connectivity. Construction also registers a GetMoneyExchangeCallback on the progress
 * store, and detaching clears it. onMeasure caches the last size and, when it changes, resizes the
 * landscape rows to half width and gives all item icons the smallest icon height.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.DimenIds;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.Wallet;
import com.ralmeto.android.fishfarm.billing.listener.BillingListener;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.network.Connectivity;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.shop.item.ShopItem;
import com.ralmeto.android.fishfarm.ui.FadeAnimations;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.CoinsView;
import com.ralmeto.android.fishfarm.ui.components.reusable.CowriesView;
import com.ralmeto.android.util.Strings;

public class GetMoneyExchange extends FrameLayout {	
	
	/**
	 * Eight exchange buttons: updateButtonStates gates 1 to 4 on the coin balance and 5 to 8 on
	 * the cowrie balance.
	 */
	private ViewGroup buyButton1;
	private ViewGroup buyButton2;
	private ViewGroup buyButton3;
	private ViewGroup buyButton4;
	private ViewGroup buyButton5;
	private ViewGroup buyButton6;
	private ViewGroup buyButton7;
	private ViewGroup buyButton8;
	
	private ImageView itemIcon1;
	private ImageView itemIcon2;
	private ImageView itemIcon3;
	private ImageView itemIcon4;
	private ImageView itemIcon5;
	private ImageView itemIcon6;
	private ImageView itemIcon7;
	private ImageView itemIcon8;
	
	/**
	 * Price views, numbered like the buy buttons, that refreshPrices fills with the fixed amounts
	 * below.
	 */
	private CoinsView coinsView1;
	private CoinsView coinsView2;
	private CoinsView coinsView3;
	private CoinsView coinsView4;
	private CoinsView coinsView5;
	private CoinsView coinsView6;
	private CoinsView coinsView7;
	private CoinsView coinsView8;
	
	private CowriesView cowriesView1;
	private CowriesView cowriesView2;
	private CowriesView cowriesView3;
	private CowriesView cowriesView4;
	private CowriesView cowriesView5;
	private CowriesView cowriesView6;
	private CowriesView cowriesView7;
	private CowriesView cowriesView8;
	
	private Button exchangeButton;

	private TextView warningText;
	
	private TextView hintText;
	
	private TextView statusText;
	
	private TextView balanceText;
	
	private ViewGroup menuHintGroup;
	
	private ViewGroup upgradeRowA;
	private ViewGroup upgradeRowB;
	private ViewGroup upgradeRowC;
	private ViewGroup upgradeRowD;	
	
	private ViewGroup exchangeRowA;
	private ViewGroup exchangeRowB;
	private ViewGroup exchangeRowC;
	private ViewGroup exchangeRowD;
	
	/**
	 * Fixed exchange amounts shown by refreshPrices. updateButtonStates reuses some of them as
	 * thresholds: cowrieAmount1 (100) is the coin balance buyButton1 needs, and cowrieAmount7 (10)
	 * is the cowrie balance buyButton5 needs.
	 */
	int cowrieAmount1 = 100;
	int cowrieAmount2 = 9;
	int coinAmount2 = 1000;
	
	int cowrieAmount3 = 90;
	int coinAmount3 = 10000;
	
	int cowrieAmount4 = 900;
	int coinAmount4 = 100000;	
	
	int cowrieAmount5 = 9000;
	int cowrieAmount6 = 90;
	int cowrieAmount7 = 10;	
	
	int coinAmount5 = 900;
	int cowrieAmount8 = 100;
	
	int coinAmount6 = 9000;
	int cowrieAmount9 = 1000;
	
	int coinAmount7 = 90000;
	int cowrieAmount10 = 10000;
	
	/**
	 * Each constructor calls super first and then initViews. The field initializers, including
	 * exchangeItem and the amounts, run between the two, so refreshPrices inside initViews can
	 * already read them.
	 */
	GetMoneyExchange(Context context) {
		super(context);
		initViews(context);
	}

	public GetMoneyExchange(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public GetMoneyExchange(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	/**
	 * Its getDetail text starts the balance line that refreshPrices writes.
	 */
	ShopItem exchangeItem = ItemType.EXCHANGE.createItem();

	/**
	 * Fills the price texts and the balance line, then checks the progress store in this order:
	 * unsupported, offline, not ready, ready. The first two lock the panel. Not ready dims the
	 * buttons and shows the status text. Ready enables buttons by balance and hides the warning
	 * and the hints.
	 */
	final void refreshPrices() {
		// isInEditMode is true in the layout editor, where GameSession is not used, so nothing is
		// filled there.
		if(!isInEditMode()){
			coinsView1.setText(Strings.intToText(cowrieAmount1));
			cowriesView1.setText(Strings.intToText(cowrieAmount2));
			coinsView2.setText(Strings.intToText(coinAmount2));
			cowriesView2.setText(Strings.intToText(cowrieAmount3));
			coinsView3.setText(Strings.intToText(coinAmount3));
			cowriesView3.setText(Strings.intToText(cowrieAmount4));
			coinsView4.setText(Strings.intToText(coinAmount4));
			cowriesView4.setText(Strings.intToText(cowrieAmount5));
			
			coinsView5.setText(Strings.intToText(cowrieAmount6));
			cowriesView5.setText(Strings.intToText(cowrieAmount7));
			coinsView6.setText(Strings.intToText(coinAmount5));
			cowriesView6.setText(Strings.intToText(cowrieAmount8));
			coinsView7.setText(Strings.intToText(coinAmount6));
			cowriesView7.setText(Strings.intToText(cowrieAmount9));
			coinsView8.setText(Strings.intToText(coinAmount7));
			cowriesView8.setText(Strings.intToText(cowrieAmount10));
			
			// The balance suffix is looked up from the game context's resources on each refresh.
			balanceText.setText(exchangeItem.getDetail() + GameSession.getGameContext().getResources().getString(StringIds.balanceSuffix));

			// Each warning branch also requires the store to be unready, so a ready store always
			// reaches the last branch, even when it is unsupported or offline.
			if(!GameSession.getProgressStore().isSupported() && !GameSession.getProgressStore().isReady()) {
				warningText.setVisibility(View.VISIBLE);
				warningText.setText(StringIds.exchangeNotSupported);
				showLockedState();
			}else if(!Connectivity.isOnline() && !GameSession.getProgressStore().isReady()){
				warningText.setVisibility(View.VISIBLE);
				warningText.setText(StringIds.exchangeOffline);
				showLockedState();
			}else if(!GameSession.getProgressStore().isReady()){
				warningText.setVisibility(View.VISIBLE);
				warningText.setText(StringIds.exchangeNotReady);
				dimAllButtons();
				statusText.setVisibility(View.VISIBLE);
			}else{
				updateButtonStates();
				menuHintGroup.setVisibility(View.GONE);
				warningText.setVisibility(View.GONE);
				hintText.setVisibility(View.GONE);
				
			}
			
			// Runs after every branch, so a hint whose text Strings.isEmpty reports as empty stays
			// hidden even where the branches above leave it alone.
			if(Strings.isEmpty(hintText.getText().toString())){
				hintText.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * The layout is inflated into this FrameLayout, so the findViewById lookups below resolve
	 * against it and must come after the inflate.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(LayoutIds.getMoneyExchange, this);
	   
	    buyButton1 = (ViewGroup) findViewById(ViewIds.buyButton1);
	    buyButton2 = (ViewGroup) findViewById(ViewIds.buyButton2);
	    buyButton3 = (ViewGroup) findViewById(ViewIds.buyButton3);
	    buyButton4 = (ViewGroup) findViewById(ViewIds.buyButton4);
	    
	    buyButton5 = (ViewGroup) findViewById(ViewIds.buyButton5);
	    buyButton6 = (ViewGroup) findViewById(ViewIds.buyButton6);
	    buyButton7 = (ViewGroup) findViewById(ViewIds.buyButton7);
	    buyButton8 = (ViewGroup) findViewById(ViewIds.buyButton8);
	    
	    menuHintGroup = (ViewGroup) findViewById(ViewIds.menuHintGroup);
	    
	    upgradeRowA = (ViewGroup) findViewById(ViewIds.upgradeRowA);
	    upgradeRowB = (ViewGroup) findViewById(ViewIds.upgradeRowB);
	    upgradeRowC = (ViewGroup) findViewById(ViewIds.upgradeRowC);
	    upgradeRowD = (ViewGroup) findViewById(ViewIds.upgradeRowD);
	    
	    exchangeRowA = (ViewGroup) findViewById(ViewIds.exchangeRowA);
	    exchangeRowB = (ViewGroup) findViewById(ViewIds.exchangeRowB);
	    exchangeRowC = (ViewGroup) findViewById(ViewIds.exchangeRowC);
	    exchangeRowD = (ViewGroup) findViewById(ViewIds.exchangeRowD);
	    
	    cowriesView1 = (CowriesView) findViewById(ViewIds.cowriesView1);
	    cowriesView2 = (CowriesView) findViewById(ViewIds.cowriesView2);
	    cowriesView3 = (CowriesView) findViewById(ViewIds.cowriesView3);
	    cowriesView4 = (CowriesView) findViewById(ViewIds.cowriesView4);
	    
	    coinsView1 = (CoinsView) findViewById(ViewIds.coinsView1);
	    coinsView2 = (CoinsView) findViewById(ViewIds.coinsView2);
	    coinsView3 = (CoinsView) findViewById(ViewIds.coinsView3);
	    coinsView4 = (CoinsView) findViewById(ViewIds.coinsView4);   
	    
	    cowriesView5 = (CowriesView) findViewById(ViewIds.cowriesView5);
	    cowriesView6 = (CowriesView) findViewById(ViewIds.cowriesView6);
	    cowriesView7 = (CowriesView) findViewById(ViewIds.cowriesView7);
	    cowriesView8 = (CowriesView) findViewById(ViewIds.cowriesView8);
	    
	    coinsView5 = (CoinsView) findViewById(ViewIds.coinsView5);
	    coinsView6 = (CoinsView) findViewById(ViewIds.coinsView6);
	    coinsView7 = (CoinsView) findViewById(ViewIds.coinsView7);
	    coinsView8 = (CoinsView) findViewById(ViewIds.coinsView8);
	    
		warningText = (TextView) findViewById(ViewIds.warningText);
		hintText = (TextView) findViewById(ViewIds.hintText);
		statusText = (TextView) findViewById(ViewIds.statusText);
		balanceText = (TextView) findViewById(ViewIds.balanceText);
		
		exchangeButton = (Button) findViewById(ViewIds.exchangeButton);
		
		itemIcon1 = (ImageView) findViewById(ViewIds.itemIcon1);
		itemIcon2 = (ImageView) findViewById(ViewIds.itemIcon2);
		itemIcon3 = (ImageView) findViewById(ViewIds.itemIcon3);
		itemIcon4 = (ImageView) findViewById(ViewIds.itemIcon4);
		
		itemIcon5 = (ImageView) findViewById(ViewIds.itemIcon5);
		itemIcon6 = (ImageView) findViewById(ViewIds.itemIcon6);
		itemIcon7 = (ImageView) findViewById(ViewIds.itemIcon7);
		itemIcon8 = (ImageView) findViewById(ViewIds.itemIcon8);
		
		final float titleTextSize = TextStyles.getSubtitleTextSize();
		
		Typeface combinedBold = Typeface.defaultFromStyle(Typeface.BOLD);
		
		// The warning, status and balance texts and the exchange button share the bold subtitle
		// size. The hint uses the base size and normal style.
		TextView[] titleTexts = new TextView[] { warningText, statusText, balanceText };	
		for (TextView textView : titleTexts) {
			textView.setTextSize(titleTextSize);
			textView.setTypeface(combinedBold);
		}
		
		exchangeButton.setTextSize(titleTextSize);
		exchangeButton.setTypeface(combinedBold);
		
		hintText.setTextSize(TextStyles.getBaseTextSize());
		hintText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		
		// The exchange button and each of the eight buy buttons get their own listener, each built
		// with this panel.
		OnClickListener onBuyClick = new GetMoneyExchangeBuyListener(this);
		exchangeButton .setOnClickListener(onBuyClick);
		
		buyButton1.setOnClickListener(new ExchangeCoinForCowryListener(this));
		buyButton2.setOnClickListener(new ExchangeCoinSlotThreeListener(this));
		buyButton3.setOnClickListener(new ExchangeCoinSlotFourListener(this));
		buyButton4.setOnClickListener(new ExchangeCoinSlotFiveListener(this));
		
		buyButton5.setOnClickListener(new ExchangeCowrySlotSixListener(this));
		buyButton6.setOnClickListener(new ExchangeCowrySlotSevenListener(this));
		buyButton7.setOnClickListener(new ExchangeCowrySlotEightListener(this));
		buyButton8.setOnClickListener(new ExchangeCowryForCoinListener(this));
		
		// Runs after the views are found and the listeners attached, because setOnClickListener
		// makes a view clickable and would otherwise undo the disabling done here.
		refreshPrices();	
			
		// The callback is registered only outside the layout editor, and onDetachedFromWindow
		// replaces it with null.
		if(!isInEditMode()){		
			GameSession.getProgressStore().setListener(new GetMoneyExchangeCallback(this));
		}

		// All sixteen price views get the same price colour from the activity context's resources.
		coinsView1.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		cowriesView1.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		
		coinsView2.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		cowriesView2.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		
		coinsView3.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		cowriesView3.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		
		coinsView4.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		cowriesView4.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		
		coinsView6.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		cowriesView6.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		
		coinsView7.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		cowriesView7.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		
		coinsView8.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		cowriesView8.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		
		coinsView5.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
		cowriesView5.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.priceText));
	}

	/**
	 * Locked state: hides both hints and dims every button. The caller sets the warning text.
	 */
	private void showLockedState() {
		menuHintGroup.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
		
		dimAllButtons();
	}

	/**
	 * Fades all eight buttons to half opacity and makes them unclickable, whatever the wallet
	 * holds.
	 */
	private void dimAllButtons() {
		final ViewGroup[] buyButtons = new ViewGroup[] { buyButton5, buyButton6, buyButton7, buyButton8, buyButton1, buyButton2, buyButton3, buyButton4 };
		for (ViewGroup buyButton : buyButtons) {
			FadeAnimations.fadeView(buyButton, 0.5f);
			buyButton.setClickable(false);
		}
	}

	/**
	 * Enables a button at full opacity only when the wallet meets both its coin and cowrie
	 * thresholds; otherwise it fades the button to half and disables it. The three arrays are
	 * parallel by index, in the order 5 to 8 then 1 to 4. Example: with 5000 coins and 50 cowries,
	 * buyButton1 (100 coins) and buyButton2 (1000) enable, buyButton3 (10000) dims, buyButton5 (10
	 * cowries) enables and buyButton6 (100) dims.
	 */
	private void updateButtonStates() {
				
		final ViewGroup[] buyButtons = new ViewGroup[] { buyButton5, buyButton6, buyButton7, buyButton8, buyButton1, buyButton2, buyButton3, buyButton4
		};
		
		// Integer.MIN_VALUE means the currency is not required for that button
		final int[] requiredCoins = new int[] { 
				Integer.MIN_VALUE, Integer.MIN_VALUE, 
				Integer.MIN_VALUE, Integer.MIN_VALUE, 
				cowrieAmount1, coinAmount2, 
				coinAmount3, coinAmount4
		};     
		
		// Cowrie thresholds of 10, 100, 1000 and 10000 for buttons 5 to 8. Buttons 1 to 4 need no
		// cowries.
		final int[] requiredCowries = new int[] {
				cowrieAmount7, cowrieAmount8, 
				cowrieAmount9, cowrieAmount10, 
				Integer.MIN_VALUE, Integer.MIN_VALUE, 
				Integer.MIN_VALUE, Integer.MIN_VALUE 
		}; 
				
		for (int i = 0; i < buyButtons.length; i++) {
			ViewGroup buyButton = buyButtons[i];
			int requiredC = requiredCoins[i];
			int requiredH = requiredCowries[i];
			// The wallet is read again from the current game for each button.
			final Wallet wallet = GameSession.getGame().currentWallet();		
			// An amount can never fall below a threshold of Integer.MIN_VALUE, so that half of the
			// test always passes.
			if(wallet.getCoins().getAmount() >= requiredC && wallet.getCowries().getAmount() >= requiredH){
				FadeAnimations.fadeView(buyButton, 1f);
				buyButton.setClickable(true);
			}else{
				FadeAnimations.fadeView(buyButton, 0.5f);
				buyButton.setClickable(false);
			}
			
		}
				
	}
	
	/**
	 * Replaces the registered progress store callback with null, then runs the normal detach
	 * handling.
	 */
	@Override
	protected void onDetachedFromWindow() {
		GameSession.getProgressStore().setListener((BillingListener) null);
		super.onDetachedFromWindow();
	}
	
	/**
	 * Row sizes computed in landscape and the last measured size, used to skip recomputing when
	 * the size repeats.
	 */
	private int rowWidthA;
	private int rowWidthB;
	private int maxRowHeightA;
	private int maxRowHeightB;
	private int measuredWidth;
	private int measuredHeight;
	private int lastWidth;
	private int lastHeight;
	
	/**
	 * Measures normally when the size is unchanged. Otherwise it records the size and measures
	 * once to get child sizes. In landscape it then sets every row to half the width less twice
	 * the panel padding, and in any orientation it caps all icon heights at the smallest one.
	 * Every pass then shrinks the exchange button's text and measures again.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		// lastWidth and lastHeight start at 0, so the first non-zero measure always counts as a
		// change.
		final boolean sizeChanged = lastWidth != measuredWidth || lastHeight != measuredHeight;
		
		if (!sizeChanged) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			lastWidth = measuredWidth;
			lastHeight = measuredHeight;
		
			// This first measure gives the rows and icons the measured sizes read below.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
			if(!isInEditMode() && GameSession.getGameContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){

				// Example: a measured width of 1200 with 16 px padding gives 1200/2 - 32 = 568 px
				// per row. Both widths are computed the same way.
				rowWidthA = getMeasuredWidth() / 2 - 2 * getResources().getDimensionPixelSize(DimenIds.panelPadding);
				rowWidthB = getMeasuredWidth() / 2 - 2 * getResources().getDimensionPixelSize(DimenIds.panelPadding);
			
				ViewGroup[] upgradeRows = new ViewGroup[] { upgradeRowA, upgradeRowB, upgradeRowC, upgradeRowD };		
				for (ViewGroup row : upgradeRows) {
					// The maxima are never reset, so they keep the tallest row height seen across
					// all size changes.
					maxRowHeightA = Math.max(maxRowHeightA, row.getMeasuredHeight());
				}
			
				ViewGroup[] exchangeRows = new ViewGroup[] { exchangeRowA, exchangeRowB, exchangeRowC, exchangeRowD };		
				for (ViewGroup row : exchangeRows) {
					maxRowHeightB = Math.max(maxRowHeightB, row.getMeasuredHeight());
				}
			}
		
			// Portrait keeps the rows' existing widths; only landscape applies the half widths.
			if(!isInEditMode()){
				if(GameSession.getGameContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
					ViewGroup[] upgradeRows = new ViewGroup[] { upgradeRowA, upgradeRowB, upgradeRowC, upgradeRowD };	
					for (ViewGroup row : upgradeRows) {
						ViewLayouts.setViewWidth(row, rowWidthA);
					}
				
					ViewGroup[] exchangeRows = new ViewGroup[] { exchangeRowA, exchangeRowB, exchangeRowC, exchangeRowD };		
					for (ViewGroup row : exchangeRows) {
						ViewLayouts.setViewWidth(row, rowWidthB);
					}
				}
			
				// The smallest measured icon height becomes every icon's max height, so all eight
				// match. A zero-height icon would cap them all at zero.
				ImageView[] itemIcons = new ImageView[] { itemIcon1, itemIcon2, itemIcon3, itemIcon4, itemIcon5, itemIcon6, itemIcon7, itemIcon8 };		
				int minHeight = Integer.MAX_VALUE;
				for (ImageView itemIcon : itemIcons) {
					minHeight = Math.min(minHeight, itemIcon.getMeasuredHeight());
				}
			
				for (ImageView itemIcon : itemIcons) {
					itemIcon.setMaxHeight(minHeight);
				}
			}
		}
		
		// Runs on every pass, whether or not the size changed, before the final measure.
		ViewLayouts.shrinkTextToFit(exchangeButton);

		// Measures again so the new row widths, icon caps and text size show in the measured size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
