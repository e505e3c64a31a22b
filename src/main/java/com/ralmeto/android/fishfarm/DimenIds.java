package com.ralmeto.android.fishfarm;

/**
 * Dimension ids gathered as named constants.
 */
public final class DimenIds
{

	/**
	 * These are dimension resource ids, not pixel sizes; read them with getDimensionPixelSize or a
	 * similar call before using them in layout.
	 */
	public static final int button_padding_bottom = R.dimen.button_padding_bottom;

	public static final int button_padding_left = R.dimen.button_padding_left;

	public static final int button_padding_right = R.dimen.button_padding_right;

	public static final int button_padding_top = R.dimen.button_padding_top;

	public static final int contentMargin = R.dimen.contentMargin;

	public static final int image_text_label_padding_left = R.dimen.image_text_label_padding_left;

	public static final int maxItemWidth = R.dimen.maxItemWidth;

	public static final int minimumSpinnerWidth = R.dimen.minimumSpinnerWidth;

	public static final int panelPadding = R.dimen.panelPadding;

	public static final int textPadding = R.dimen.textPadding;

}
