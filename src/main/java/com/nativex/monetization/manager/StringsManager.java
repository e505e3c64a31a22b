package com.nativex.monetization.manager;

import java.util.EnumMap;
import java.util.Map;

import com.nativex.monetization.enums.StringResources;

/**
 * The English texts of the offerwall screens. Works before any session exists.
 */
public class StringsManager {
	/**
	 * The map is filled only in the static block, so every thread sees the same texts once the
	 * class is loaded.
	 */
	private static final Map<StringResources, String> strings = new EnumMap<StringResources, String>(StringResources.class);

	static {
		strings.put(StringResources.OFFERWALL_TOPBAR_REWARDS, "Rewards");
		strings.put(StringResources.OFFERWALL_TOPBAR_HISTORY, "History");
		strings.put(StringResources.OFFERWALL_TOPBAR_CLOSE, "Close");
		strings.put(StringResources.OFFERWALL_BOTTOM_BAR_HELP_ALERT_TITLE, "Need help?");
		strings.put(StringResources.OFFERWALL_BOTTOM_BAR_PRIVACY_CONTENT_TITLE, "Privacy Policy");
		strings.put(StringResources.OFFERWALL_SORTING_BAR_SORT_BY, "Sort by");
		strings.put(StringResources.OFFERWALL_SORTING_BAR_CURRENCY_TYPE, "Currency");
		strings.put(StringResources.OFFERWALL_PULLTOLOADMORE_PULL_MESSAGE, "Pull to load more");
		strings.put(StringResources.OFFERWALL_PULLTOLOADMORE_RELEASE_MESSAGE, "Release to load more");
		strings.put(StringResources.OFFERWALL_PULLTOLOADMORE_LOADING, "Loading...");
		// The history list repeats the offer list's pull texts under keys of its own, so either
		// can change alone.
		strings.put(StringResources.OFFERWALL_HISTORYLIST_PULL_MESSAGE, "Pull to load more");
		strings.put(StringResources.OFFERWALL_HISTORYLIST_RELEASE_MESSAGE, "Release to load more");
		strings.put(StringResources.OFFERWALL_HISTORYLIST_LOADING_MESSAGE, "Loading...");
		strings.put(StringResources.OFFERWALL_HISTORYLIST_ITEM_STATUS_LABEL, "Status: ");
		strings.put(StringResources.OFFERWALL_HISTORYLIST_ITEM_CLICKDATE, "Clicked on: ");
		strings.put(StringResources.OFFERWALL_HISTORYLIST_ITEM_REWARD, "Reward: ");
		strings.put(StringResources.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BUTTON_CLICK_TO_PROCEED, "Click to proceed");
		strings.put(StringResources.OFFERWALL_HISTORYLIST_ITEM_COMPLETE_BUTTON_OFFER_UNAVAILABLE, "Offer unavailable");
		strings.put(StringResources.OFFERWALL_OFFER_DESCRIPTION_PROCEED_BUTTON, "Proceed");
	}

	public static String getString(StringResources key) {
		String text = strings.get(key);
		// A key without a text gives an empty string, never null, so a view can set the result
		// directly.
		return text == null ? "" : text;
	}
}
