package com.nativex.monetization.theme;

import static com.nativex.monetization.theme.ThemeElementTypes.*;

import android.graphics.Color;

/**
 * The original dark look: black bars and list, light text. The description screen gives the
 * proceed button no text under this theme: the original's button art carried the label.
 */
public class OriginalTheme extends DefaultTheme {

	/**
	 * DefaultTheme's constructor runs first. Only the elements set here are overridden, and all
	 * others keep their DefaultTheme colours.
	 */
	public OriginalTheme() {
		setColor(OFFERWALL_TOPBAR_BACKGROUND, Color.BLACK);
		setColor(OFFERWALL_TOPBAR_TAB_UNSELECTED_BACKGROUND, Color.BLACK);
		setColor(OFFERWALL_TOPBAR_TAB_SELECTED_BACKGROUND, 0xFF424242);
		setColor(OFFERWALL_BOTTOMBAR_BACKGROUND, Color.BLACK);
		setColor(OFFERWALL_OFFERLIST_BACKGROUND, 0xFF212121);
		setColor(OFFERWALL_OFFERLIST_OFFER_BACKGROUND, 0xFF303030);
		setColor(OFFERWALL_OFFERLIST_OFFER_TITLE_TEXT_COLOR, Color.WHITE);
		setColor(OFFERWALL_OFFERLIST_OFFER_DESCRIPTON_TEXT_COLOR, 0xFFBDBDBD);
		setColor(OFFERWALL_OFFER_DESCRIPTION_BACKGROUND, 0xFF212121);
		setColor(OFFERWALL_OFFER_DESCRIPTION_OFFER_TITLE_TEXT_COLOR, Color.WHITE);
		setColor(OFFERWALL_OFFER_DESCRIPTION_SHORT_MESSAGE_TEXT_COLOR, 0xFFBDBDBD);
	}
}
