/*
 * Scrollable popup for picking one of three food tiers: basic, premium and super-premium. Each
 * tier has a column with a tappable icon. inflateViews looks up the layout views, creates the tier
 * labels and the coin and cowrie cost views in code, and wires each icon to a tier-specific
 * listener. onMeasure adds those created views to the label and icon rows and centers them under
 * their columns. It also fades tiers the player has no reward for, but only when the measured size
 * changes. setListener stores the callback that the click listeners can reach through this popup.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmeto.android.util.Strings;
import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.TankTier;
import com.ralmeto.android.fishfarm.ui.FadeAnimations;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.CoinsView;
import com.ralmeto.android.fishfarm.ui.components.reusable.CowriesView;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

public class PopupSelectFood extends ScrollView implements ListenerHolder {

  private TextView titleView;
  private TextView subtitleView;
  private ImageView basicIcon;
  private ImageView premiumIcon;
  private ImageView superPremiumIcon;

  private ViewGroup basicColumn;
  private ViewGroup premiumColumn;
  private ViewGroup superPremiumColumn;

  private ViewGroup labelRow;
  private ViewGroup iconRow;

  private TextView basicLabel;
  private TextView premiumLabel;
  private TextView superPremiumLabel;

  private CoinsView coinsView;
  private CowriesView cowriesView;

  /**
   * measuredWidth and measuredHeight hold the spec sizes of the current pass; lastWidth and
   * lastHeight hold the last size laid out. Both pairs start at 0, so a first pass of 0 by 0 skips
   * the layout block.
   */
  private int measuredWidth;
  private int measuredHeight;

  private int lastWidth;
  private int lastHeight;

  /**
   * Package-private so the food click listeners, which receive this popup, can read it;
   * setListener sets it.
   */
  ItemListener callback;

  /**
   * These flags stay true until the first layout pass with a new size asks GameSession for the
   * rewards.
   */
  boolean hasPremium = true;
  boolean hasSuperPremium = true;

  @SuppressWarnings("UnusedDeclaration")
  public PopupSelectFood(Context context) {
    super(context);
    try {
      inflateViews(context);
    } catch (OutOfMemoryError e) {
      System.gc();
      inflateViews(context);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  public PopupSelectFood(Context context, AttributeSet attrs) {
    super(context, attrs);
    try {
      inflateViews(context);
    } catch (OutOfMemoryError e) {
      System.gc();
      inflateViews(context);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  public PopupSelectFood(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    try {
      inflateViews(context);
    } catch (OutOfMemoryError e) {
      System.gc();
      inflateViews(context);
    }
  }

  /**
   * The label is centered horizontally and gets its text and color from the given resource ids; it
   * is not attached to any parent here.
   */
  private TextView createLabel(int value, int color) {
    TextView label = new TextView(getContext());
    label.setGravity(Gravity.CENTER_HORIZONTAL);
    label.setText(getResources().getString(value));
    label.setTextColor(getResources().getColor(color));
    return label;
  }

  /**
   * The three labels and the two cost views are created in code rather than found in the layout;
   * onMeasure adds them to the label and icon rows.
   */
  private void inflateViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutInflater.inflate(LayoutIds.popupSelectFood, this);

        titleView = findViewById(ViewIds.selectFoodTitle);
    subtitleView = findViewById(ViewIds.selectFoodSubtitle);
        basicLabel = createLabel(StringIds.foodBasic, ColorIds.foodLabel);
        premiumLabel = createLabel(StringIds.foodPremium, ColorIds.foodLabel);
        superPremiumLabel = createLabel(StringIds.foodSuperPremium, ColorIds.foodLabel);

        basicIcon = findViewById(ViewIds.selectFoodBasicIcon);
        premiumIcon = findViewById(ViewIds.selectFoodPremiumIcon);
        superPremiumIcon = findViewById(ViewIds.selectFoodSuperPremiumIcon);
        basicColumn = findViewById(ViewIds.selectFoodBasicColumn);
        premiumColumn = findViewById(ViewIds.selectFoodPremiumColumn);
        superPremiumColumn = findViewById(ViewIds.selectFoodSuperPremiumColumn);

    coinsView = new CoinsView(getContext());
        coinsView.setTextColor(getResources().getColor(ColorIds.foodLabel));
    cowriesView = new CowriesView(getContext());
        cowriesView.setTextColor(getResources().getColor(ColorIds.foodLabel));

        labelRow = findViewById(ViewIds.selectFoodLabelRow);
        iconRow = findViewById(ViewIds.selectFoodIconRow);

    float textSize = TextStyles.getBaseTextSize();
        Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

    for (TextView label : new TextView[] {basicLabel, premiumLabel, superPremiumLabel}) {
      label.setTextSize(textSize);
      label.setTypeface(typeface);
    }
    subtitleView.setTextSize(TextStyles.getBodyTextSize());
    subtitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    titleView.setTextSize(TextStyles.getTitleTextSize());
    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    // Fixed cost amounts are turned into text through Strings.intToText once, at inflation.
    coinsView.setText(Strings.intToText(5));
    cowriesView.setText(Strings.intToText(1));

    // Each icon gets its own listener, which holds this popup.
    basicIcon.setOnClickListener(new FoodStandardClickListener(this));
    premiumIcon.setOnClickListener(new FoodPremiumClickListener(this));
    superPremiumIcon.setOnClickListener(new FoodSuperPremiumClickListener(this));

    setVerticalFadingEdgeEnabled(false);
  }

  @Override
  public final void setListener(ItemListener listener) {
    // The listener is kept in callback, replacing any earlier one; null is stored as given.
    callback = listener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    // The layout work below runs only when the spec size differs from the last one, so repeated
    // measures at the same size skip re-fading and re-positioning.
    if (lastWidth != measuredWidth || lastHeight != measuredHeight) {
      lastWidth = measuredWidth;
      lastHeight = measuredHeight;

      // This first measure gives the columns their measured widths, which the label and cost
      // positions below depend on.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      // Reward state is read again on each size change, and the premium and super-premium label
      // and icon are faded to half opacity when the reward is missing.
      hasPremium = GameSession.hasReward(TankTier.PREMIUM);
      hasSuperPremium = GameSession.hasReward(TankTier.SUPERPREMIUM);

      if (!hasPremium) {
        FadeAnimations.fadeView(premiumLabel, 0.5f);
        FadeAnimations.fadeView(premiumIcon, 0.5f);
      }
      if (!hasSuperPremium) {
        FadeAnimations.fadeView(superPremiumLabel, 0.5f);
        FadeAnimations.fadeView(superPremiumIcon, 0.5f);
      }

      // group of label and respective cost icon
      basicLabel.setMaxWidth(basicColumn.getMeasuredWidth());
      premiumLabel.setMaxWidth(premiumColumn.getMeasuredWidth());
      superPremiumLabel.setMaxWidth(superPremiumColumn.getMeasuredWidth());

      basicLabel.measure(MeasureSpec.makeMeasureSpec(basicColumn.getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(basicColumn.getMeasuredHeight(), MeasureSpec.AT_MOST));
      // A label is centered in its column by a left margin of half the spare width. For example, a
      // basic column 100 wide with a label 60 wide gives (100 - 60) / 2 = 20.
      int leftMargin = (basicColumn.getMeasuredWidth() - basicLabel.getMeasuredWidth()) / 2 + 0;
      ViewLayouts.setLeftMargin(basicLabel, leftMargin);
      ViewLayouts.addViewIfMissing(basicLabel, labelRow);

      premiumLabel.measure(MeasureSpec.makeMeasureSpec(premiumColumn.getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(premiumColumn.getMeasuredHeight(), MeasureSpec.AT_MOST));
      // Left margins in the row add up from its start, so the premium label adds the basic column
      // width. For example, a basic column of 100, a premium column of 120 and a label of 60 give
      // 100 + (120 - 60) / 2 = 130.
      leftMargin = basicColumn.getMeasuredWidth() + (premiumColumn.getMeasuredWidth() - premiumLabel.getMeasuredWidth()) / 2;
      ViewLayouts.setLeftMargin(premiumLabel, leftMargin);
      ViewLayouts.addViewIfMissing(premiumLabel, labelRow);

      superPremiumLabel.measure(MeasureSpec.makeMeasureSpec(superPremiumColumn.getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(superPremiumColumn.getMeasuredHeight(), MeasureSpec.AT_MOST));
      // Same rule, with both earlier column widths added before the centering offset.
      leftMargin = basicColumn.getMeasuredWidth() + premiumColumn.getMeasuredWidth() + (superPremiumColumn.getMeasuredWidth() - superPremiumLabel.getMeasuredWidth()) / 2;
      ViewLayouts.setLeftMargin(superPremiumLabel, leftMargin);
      ViewLayouts.addViewIfMissing(superPremiumLabel, labelRow);


      coinsView.measure(MeasureSpec.makeMeasureSpec(basicColumn.getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(basicColumn.getMeasuredHeight(), MeasureSpec.AT_MOST));
      // The coin cost view is measured within the basic column's bounds, but its margin centers it
      // under the premium column.
      leftMargin = basicColumn.getMeasuredWidth() + (premiumColumn.getMeasuredWidth() - coinsView.getMeasuredWidth()) / 2;
      ViewLayouts.setLeftMargin(coinsView, leftMargin);
      ViewLayouts.addViewIfMissing(coinsView, iconRow);

      cowriesView.measure(MeasureSpec.makeMeasureSpec(superPremiumColumn.getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(superPremiumColumn.getMeasuredHeight(), MeasureSpec.AT_MOST));
      // The cowrie cost view is centered under the super-premium column, with its margin built the
      // same way as the super-premium label's.
      leftMargin = basicColumn.getMeasuredWidth() + premiumColumn.getMeasuredWidth() + (superPremiumColumn.getMeasuredWidth() - cowriesView.getMeasuredWidth()) / 2;
      ViewLayouts.setLeftMargin(cowriesView, leftMargin);
      ViewLayouts.addViewIfMissing(cowriesView, iconRow);
    }

    // The ScrollView is measured again, so the views just added and the new margins are part of
    // the final size.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

}
