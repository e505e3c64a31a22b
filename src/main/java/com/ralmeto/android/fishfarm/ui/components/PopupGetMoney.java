/*
 * Builds the get-money popup, which switches between a buy panel and an exchange panel under three
 * tab buttons, a title and two price rows. inflateViews inflates the layout, styles the views,
 * wires the tab and confirm buttons, and registers shop and aquarium listeners on the game menu.
 * It then opens the mode that the upgrades' browse mode calls for. showExchangeMode and
 * showBuyMode store the chosen mode in the upgrades, swap the panels, recolor the tabs, set the
 * title, track the screen and refresh the menu selection. The menu listeners stay registered until
 * the popup is detached from its window.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.analytics.TrackedScreen;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.sound.ScreenId;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.ButtonLowerBorder;
import com.ralmeto.android.fishfarm.ui.components.reusable.ImageTextView;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

public class PopupGetMoney extends FrameLayout implements ListenerHolder {

    /**
     * Package-private rows that inflateViews styles once; updateCoinPrice and updateCowriePrice
     * rewrite their text from the current wallet.
     */
    ImageTextView coinPrice;
    ImageTextView cowriePrice;
  private ButtonLowerBorder firstTabButton;
  private ButtonLowerBorder secondTabButton;
  private ButtonLowerBorder thirdTabButton;
  private TextView titleView;
  private GetMoneyExchange exchangePanel;
  private GetMoneyBuy buyPanel;
  private ButtonLowerBorder confirmButton;

  PopupGetMoney(Context context) {
    super(context);
    // If inflation runs out of memory, the constructor requests a garbage collection and retries
    // once; a second OutOfMemoryError propagates to the caller.
    try {
      inflateViews(context);
    } catch (OutOfMemoryError e) {
      System.gc();
      inflateViews(context);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  public PopupGetMoney(Context context, AttributeSet attrs) {
    super(context, attrs);
    try {
      inflateViews(context);
    } catch (OutOfMemoryError e) {
      System.gc();
      inflateViews(context);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  public PopupGetMoney(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    try {
      inflateViews(context);
    } catch (OutOfMemoryError e) {
      System.gc();
      inflateViews(context);
    }
  }

  /**
   * Static helper: it refreshes the statistics points and shows the offerwall before tracking the
   * screen, so it needs no popup instance.
   */
  static void trackFreeMoney() {
    GameSession.getStatistics().refreshPoints();
    GameSession.getStatistics().showOfferwall();
    GameSession.getScoring();
    TrackedScreen moneyFree = TrackedScreen.moneyFree;
    AnalyticsTracker.trackScreen();
  }

  /**
   * The layout must be inflated into this view before any findViewById call, because every field
   * below is looked up inside it and would be null otherwise.
   */
  private void inflateViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutInflater.inflate(LayoutIds.popupGetMoney, this);

        firstTabButton = findViewById(ViewIds.getMoneyFirstTab);
        secondTabButton = findViewById(ViewIds.getMoneySecondTab);
        thirdTabButton = findViewById(ViewIds.getMoneyThirdTab);
        titleView = findViewById(ViewIds.getMoneyTitle);

        buyPanel = findViewById(ViewIds.getMoneyBuyPanel);
        exchangePanel = findViewById(ViewIds.getMoneyExchangePanel);

        coinPrice = findViewById(ViewIds.getMoneyCoinPrice);
        cowriePrice = findViewById(ViewIds.getMoneyCowriePrice);

    confirmButton = findViewById(ViewIds.getMoneyConfirmButton);

    // The tabs, the confirm button and both price rows share the base text size with a normal
    // typeface; only the title is bold, at subtitle size.
    float textSize = TextStyles.getBaseTextSize();
        Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

        secondTabButton.setTextSize(textSize);
        secondTabButton.setTypeface(typeface);

        firstTabButton.setTextSize(textSize);
        firstTabButton.setTypeface(typeface);

        thirdTabButton.setTextSize(textSize);
        thirdTabButton.setTypeface(typeface);

    confirmButton.setTextSize(textSize);
    confirmButton.setTypeface(typeface);

    coinPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    cowriePrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    coinPrice.setTextSize(textSize);
    cowriePrice.setTextSize(textSize);

    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    titleView.setTextSize(TextStyles.getSubtitleTextSize());

    // The confirm button gets the listener from the settings only when they enable it; further
    // down it is hidden otherwise and given the settings text when enabled.
    if (GameSession.getSettings().buttonEnabled) {
      confirmButton.setOnClickListener(GameSession.getSettings().buttonListener);
    }

    // The first tab is wired only after the session is launched; when the session is not launched
    // the same tab is set to GONE further down.
    if (GameSession.isLaunched()) {
      firstTabButton.setOnClickListener(new PopupGetMoneyCloseListener(this));
    }
        secondTabButton.setOnClickListener(new PopupGetMoneyCancelListener(this));
    GameSession.getStatistics();
    thirdTabButton.setOnClickListener(new PopupGetMoneyDismissListener(this));

        // These listeners point the menu back at this popup; onDetachedFromWindow sets both to
        // null again.
        GameSession.getMenu().setShopListener(new GetMoneyOkListener(this));
        GameSession.getMenu().setAquariumListener(new GetMoneyCancelListener(this));

    // The exchange panel opens only when the session is launched and the stored browse mode is not
    // Buy; every other case opens the buy panel. Passing true forces the switch even when the
    // stored mode already matches, so the panels, tabs and title are set up on first display.
    if (GameSession.isLaunched() && GameSession.getGame().getUpgrades().getBrowseMode() != PurchaseOption.Buy) {
      showExchangeMode(true);
    } else {
      showBuyMode(true);
    }
    // Statistics points are refreshed before both price rows read the wallet.
    GameSession.getStatistics().refreshPoints();
    updateCoinPrice();
    updateCowriePrice();
    GameSession.getStatistics();
    if (!GameSession.isLaunched()) {
      firstTabButton.setVisibility(GONE);
    }
    GameSession.getStatistics();
    if (!GameSession.getSettings().buttonEnabled) {
      confirmButton.setVisibility(GONE);
    } else {
      confirmButton.setText(GameSession.getSettings().buttonText);
    }


        // coinPrice is mirrored and shows the cowrie icon, while cowriePrice shows the coin icon;
        // both are left-aligned and use the normal text color.
        coinPrice.setIconDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.cowrieIcon));
    coinPrice.setMirrored(true);
        coinPrice.setTextValue(GameSession.getActivity().getResources().getString(StringIds.getMoneyCoinPriceText));
        coinPrice.setIconVisible(true);
        coinPrice.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.textNormal));
    coinPrice.setGravity(Gravity.LEFT);

        cowriePrice.setIconDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.coinIcon));
        cowriePrice.setTextValue(GameSession.getActivity().getResources().getString(StringIds.getMoneyCowriePriceText));
        cowriePrice.setIconVisible(true);
        cowriePrice.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.textNormal));
    cowriePrice.setGravity(Gravity.LEFT);
  }

  /**
   * Without force, the switch happens only when the stored browse mode is not already Exchange, so
   * repeated taps on the same tab do nothing. The mode is stored before the views change, so the
   * menu refresh at the end sees the new value.
   */
  final void showExchangeMode(boolean force) {
    if (force || GameSession.getGame().getUpgrades().getBrowseMode() != PurchaseOption.Exchange) {
      GameSession.getGame().getUpgrades().setBrowseMode(PurchaseOption.Exchange);
      buyPanel.setVisibility(GONE);
      exchangePanel.setVisibility(VISIBLE);

      firstTabButton.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.textSelected));
      secondTabButton.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.textNormal));

      // The tab states mirror showBuyMode: here the second tab is shrunk to fit and the first tab
      // loses its text shadow.
      ViewLayouts.shrinkTextToFit(secondTabButton);
      ViewLayouts.removeTextShadow(firstTabButton);

      titleView.setText(StringIds.getMoneyExchangeTitle);

      GameSession.getTasks();
      ScreenId exchange = ScreenId.exchange;
      GameSession.getScoring();
      TrackedScreen moneyExchange = TrackedScreen.moneyExchange;
      AnalyticsTracker.trackScreen();

      GameSession.getMenu().refreshMenuSelection();
    }
  }

  /**
   * Counterpart of showExchangeMode: it stores Buy, shows the buy panel, marks the second tab as
   * selected and sets the buy title; without force it does nothing if Buy is already stored.
   */
  final void showBuyMode(boolean force) {
    if (force || GameSession.getGame().getUpgrades().getBrowseMode() != PurchaseOption.Buy) {
      GameSession.getGame().getUpgrades().setBrowseMode(PurchaseOption.Buy);
      buyPanel.setVisibility(VISIBLE);
      exchangePanel.setVisibility(GONE);

      secondTabButton.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.textSelected));

      firstTabButton.setTextColor(GameSession.getActivityContext().getResources().getColor(ColorIds.textNormal));

      ViewLayouts.removeTextShadow(secondTabButton);
      ViewLayouts.shrinkTextToFit(firstTabButton);

      titleView.setText(StringIds.getMoneyBuyTitle);

      GameSession.getTasks();
      ScreenId buyMoney = ScreenId.buyMoney;
      GameSession.getScoring();
      TrackedScreen moneyBuy = TrackedScreen.moneyBuy;
      AnalyticsTracker.trackScreen();

      GameSession.getMenu().refreshMenuSelection();
    }
  }

  /**
   * Clearing both menu listeners on detach keeps the menu from calling into a popup that is no
   * longer on screen.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    GameSession.getMenu().setShopListener(null);
    GameSession.getMenu().setAquariumListener(null);
  }
  
  /**
   * Both panels are measured with the popup's own specs before the normal FrameLayout pass, so the
   * hidden panel also gets a measured size.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    buyPanel.measure(widthMeasureSpec, heightMeasureSpec);
    exchangePanel.measure(widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final void setListener(ItemListener listener) {
    //not used
  }

  /**
   * Despite its name, this writes the current wallet's cowrie amount, formatted as a cowry count,
   * into coinPrice.
   */
  final void updateCoinPrice() {
    coinPrice.setText(TextFormatter.formatCowryCount(GameSession.getGame().currentWallet().getCowries().getAmount()));
  }

  /**
   * Writes the current wallet's coin amount, formatted as a coin count, into cowriePrice.
   */
  final void updateCowriePrice() {
    cowriePrice.setText(TextFormatter.formatCoinCount(GameSession.getGame().currentWallet().getCoins().getAmount()));
  }
}
