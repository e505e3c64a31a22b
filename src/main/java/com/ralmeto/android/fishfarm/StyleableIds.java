package com.ralmeto.android.fishfarm;

/**
 * Styleable ids of the custom views gathered as named constants.
 */
public final class StyleableIds
{

	/**
	 * The attribute array to pass to obtainStyledAttributes. The int constants below are indexes
	 * into such an array, not attribute ids. This field and R.styleable.CoinsCowryView are the
	 * same array object, so changing an element changes both.
	 */
	public static final int[] CoinsCowryView = R.styleable.CoinsCowryView;

	/**
	 * Index of text within CoinsCowryView, for reading it from the TypedArray.
	 */
	public static final int CoinsCowryView_text = R.styleable.CoinsCowryView_text;

	public static final int CoinsCowryView_textColor = R.styleable.CoinsCowryView_textColor;

	public static final int CoinsCowryView_textShadow = R.styleable.CoinsCowryView_textShadow;

	/**
	 * Attribute array for ImageTextView. The seven int constants that follow index into it and
	 * match it only.
	 */
	public static final int[] ImageTextView = R.styleable.ImageTextView;

	public static final int ImageTextView_gravity = R.styleable.ImageTextView_gravity;

	public static final int ImageTextView_icon = R.styleable.ImageTextView_icon;

	public static final int ImageTextView_iconVisible = R.styleable.ImageTextView_iconVisible;

	public static final int ImageTextView_mirrored = R.styleable.ImageTextView_mirrored;

	public static final int ImageTextView_text = R.styleable.ImageTextView_text;

	public static final int ImageTextView_textColor = R.styleable.ImageTextView_textColor;

	public static final int ImageTextView_textValue = R.styleable.ImageTextView_textValue;

	/**
	 * The field name differs from the index name below. Both come from R.styleable.trophiesView.
	 */
	public static final int[] trophiesView = R.styleable.trophiesView;

	/**
	 * Index within trophiesView only. Do not use it with the other arrays.
	 */
	public static final int trophiesViewTextColor = R.styleable.trophiesView_textColor;

}
