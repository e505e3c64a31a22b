package com.ralmeto.android.fishfarm;

/**
 * Colour ids gathered as named constants.
 */
public final class ColorIds
{

	/**
	 * These are colour resource ids, not ARGB colours; resolve them through Resources before
	 * painting. Each field takes its resource name exactly, so renaming the XML entry breaks this
	 * file.
	 */
	public static final int LABEL_COLOR = R.color.LABEL_COLOR;

	public static final int TITLE_COLOR = R.color.TITLE_COLOR;

	public static final int a = R.color.a;

	public static final int accountHighlight = R.color.accountHighlight;

	public static final int amountText = R.color.amountText;

	public static final int buttonLabel = R.color.buttonLabel;

	public static final int d = R.color.d;

	public static final int f = R.color.f;

	public static final int foodLabel = R.color.foodLabel;

	public static final int helpBackground = R.color.helpBackground;

	public static final int panelText = R.color.panelText;

	public static final int priceText = R.color.priceText;

	public static final int textNormal = R.color.textNormal;

	public static final int textSelected = R.color.textSelected;

	public static final int valueText = R.color.valueText;

}
