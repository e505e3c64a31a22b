/*
 * Shows a scrollable popup with three conversion options, each an icon with a value text and its
 * own click listener for salt, fresh or big. Two title labels are built in code and, during
 * measurement, placed in a footer row centred under the second and third columns. onMeasure checks
 * whether the FRESH and BIG water types unlock. An unlocked option has its title hidden; a locked
 * one has its icon and value faded to half and its availability flag cleared. That layout work
 * runs only when the measured size changes.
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

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.UnlockResult;
import com.ralmeto.android.fishfarm.ui.FadeAnimations;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

public class PopupConvertAquarium extends ScrollView implements ListenerHolder {

	/**
	 * Columns from the inflated layout; their measured widths decide where the title labels sit.
	 */
	private ViewGroup column1, column2, column3;
	private ViewGroup footerRow;
	private TextView firstTitleText, secondTitleText;
	private TextView headerText;
	private TextView firstValueText, secondValueText, thirdValueText;
	private ImageView firstIcon, secondIcon, thirdIcon;
	/**
	 * Size taken from the latest onMeasure spec; lastWidth and lastHeight start at 0, so the first
	 * measure with a non-zero size runs the layout block.
	 */
	private int measuredWidth;
	private int measuredHeight;
	private int lastWidth;
	private int lastHeight;
	ItemListener listener;
	/**
	 * Both start true and are cleared only in onMeasure: secondAvailable when FRESH does not
	 * unlock, firstAvailable when BIG does not.
	 */
	boolean secondAvailable = true;
	boolean firstAvailable = true;
	/**
	 * Passed to the unlock checks in onMeasure; the constructors assign it after initViews, which
	 * is before any measure.
	 */
	boolean ownsAquarium;

	/**
	 * If initViews fails twice the error propagates, and ownsAquarium is assigned only once
	 * initViews has succeeded.
	 */
	public PopupConvertAquarium(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		try {
			initViews(context);
		} catch (OutOfMemoryError e) {
			System.gc();
			initViews(context);
		}
		this.ownsAquarium = GameSession.getGame().getUpgrades().isCaptureSkipped();
	}

	public PopupConvertAquarium(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			initViews(context);
		} catch (OutOfMemoryError e) {
			System.gc();
			initViews(context);
		}
		this.ownsAquarium = GameSession.getGame().getUpgrades().isCaptureSkipped();
	}

	public PopupConvertAquarium(Context context) {
		super(context);
		try {
			initViews(context);
		} catch (OutOfMemoryError e) {
			System.gc();
			initViews(context);
		}
		this.ownsAquarium = GameSession.getGame().getUpgrades().isCaptureSkipped();
	}

	/**
	 * Builds a horizontally centred TextView with text and colour read from the given resource
	 * ids; these labels are not part of the inflated layout.
	 */
	private TextView createLabel(int text, int color) {
		TextView label = new TextView(getContext());
		label.setGravity(Gravity.CENTER_HORIZONTAL);
		label.setText(getResources().getString(text));
		label.setTextColor(getResources().getColor(color));
		return label;
	}

	private void initViews(Context context) {
		
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
		li.inflate(LayoutIds.POPUP_CONVERT_AQUARIUM, this);

		// Created here but added to footerRow only in onMeasure, once the column widths are known.
		this.firstTitleText = this.createLabel(StringIds.FIRST_TITLE, ColorIds.TITLE_COLOR);
		this.secondTitleText = this.createLabel(StringIds.SECOND_TITLE, ColorIds.TITLE_COLOR);

		headerText = (TextView) this.findViewById(ViewIds.HEADER_TEXT);
		column1 = (ViewGroup) this.findViewById(ViewIds.COLUMN1);
		column2 = (ViewGroup) this.findViewById(ViewIds.COLUMN2);
		column3 = (ViewGroup) this.findViewById(ViewIds.COLUMN3);

		firstValueText = (TextView) this.findViewById(ViewIds.FIRST_VALUE);
		secondValueText = (TextView) this.findViewById(ViewIds.SECOND_VALUE);
		thirdValueText = (TextView) this.findViewById(ViewIds.THIRD_VALUE);

		firstIcon = (ImageView) this.findViewById(ViewIds.FIRST_ICON);
		secondIcon = (ImageView) this.findViewById(ViewIds.SECOND_ICON);
		thirdIcon = (ImageView) this.findViewById(ViewIds.THIRD_ICON);

		this.footerRow  = (ViewGroup) this.findViewById(ViewIds.FOOTER_ROW);
		
		float baseTextSize = TextStyles.getBaseTextSize();
		Typeface defaultRegular = Typeface.defaultFromStyle(Typeface.NORMAL);
		// Titles use the base size in regular weight; values use the subtitle size in bold, and
		// the header the title size in bold.
		for (TextView text : new TextView[] { this.secondTitleText, this.firstTitleText }) {
			text.setTextSize(baseTextSize);
			text.setTypeface(defaultRegular);
		}

		float largeTextSize = TextStyles.getSubtitleTextSize();
		Typeface defaultBold = Typeface.defaultFromStyle(Typeface.BOLD);
		for (TextView text : new TextView[] { this.firstValueText, this.secondValueText, this.thirdValueText }) {
			text.setTextSize(largeTextSize);
			text.setTypeface(defaultBold);
		}
		headerText.setTextSize(TextStyles.getTitleTextSize());
		headerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		// Replaces the plain texts set by createLabel with format strings filled with fixed
		// integers.
		this.secondTitleText.setText(String.format(
				GameSession.getGameContext().getResources().getString(StringIds.SECOND_VALUE_FORMAT),
				Integer.valueOf(3)));
		this.firstTitleText.setText(String.format(GameSession.getGameContext().getResources()
				.getString(StringIds.FIRST_VALUE_FORMAT), Integer.valueOf(35)));

		// onMeasure fades secondIcon when FRESH is locked and thirdIcon when BIG is locked;
		// firstIcon is never faded.
		this.firstIcon.setOnClickListener(new SaltConvertClickListener(this));
		this.secondIcon.setOnClickListener(new FreshConvertClickListener(this));
		this.thirdIcon.setOnClickListener(new BigConvertClickListener(this));

		// Turns off the fade ScrollView draws at its top and bottom edges.
		this.setVerticalFadingEdgeEnabled(false);

	}

	@Override
	public final void setListener(ItemListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the size part of each spec is compared, so a change of mode alone does not rerun
		// the block.
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		if (lastWidth != measuredWidth || lastHeight != measuredHeight) {
			this.lastWidth = measuredWidth;
			this.lastHeight = measuredHeight;
			// This first measure gives the columns their widths before the titles are sized
			// against them.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if (Aquarium.checkWaterTypeUnlock(Habitat.FRESH, this.ownsAquarium, GameSession.getGameContext()) == UnlockResult.SUCCESS) {
				// INVISIBLE keeps the title's space in the footer row while hiding it.
				secondTitleText.setVisibility(INVISIBLE);
			} else {
				// A locked option is dimmed to half opacity and flagged unavailable, and its title
				// stays shown.
				FadeAnimations.fadeView(secondIcon, 0.5f);
				FadeAnimations.fadeView(secondValueText, 0.5f);
				secondAvailable = false;
			}
			if (Aquarium.checkWaterTypeUnlock(Habitat.BIG, this.ownsAquarium, GameSession.getGameContext()) == UnlockResult.SUCCESS) {
				firstTitleText.setVisibility(INVISIBLE);
			} else {
				FadeAnimations.fadeView(thirdIcon, 0.5f);
				FadeAnimations.fadeView(thirdValueText, 0.5f);
				firstAvailable = false;
			}

			// The label may be at most as wide and tall as column2, and the margin then centres it
			// under column2. Example: column1 100 px, column2 120 px and a 60 px label give 100 +
			// (120 - 60) / 2 = 130.
			secondTitleText
					.measure(MeasureSpec.makeMeasureSpec(column2.getMeasuredWidth(), MeasureSpec.AT_MOST),
							MeasureSpec.makeMeasureSpec(column2.getMeasuredHeight(), MeasureSpec.AT_MOST));
			ViewLayouts.setLeftMargin(
					secondTitleText,
					column1.getMeasuredWidth()
							+ ((column2.getMeasuredWidth() - secondTitleText.getMeasuredWidth()) / 2));
			ViewLayouts.addViewIfMissing(secondTitleText, this.footerRow);
			// Same centring under column3, offset by the first two columns. Widths 100, 120 and 90
			// with a 50 px label give 220 + 20 = 240.
			firstTitleText.measure(
					MeasureSpec.makeMeasureSpec(column3.getMeasuredWidth(), MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(column3.getMeasuredHeight(), MeasureSpec.AT_MOST));
			ViewLayouts.setLeftMargin(firstTitleText, column1.getMeasuredWidth() + column2.getMeasuredWidth()
					+ ((column3.getMeasuredWidth() - firstTitleText.getMeasuredWidth()) / 2));
			ViewLayouts.addViewIfMissing(firstTitleText, this.footerRow);

			
		}
		// Measures again so the footer row includes the labels and margins just set; when the size
		// is unchanged this is the only measure.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	
}
