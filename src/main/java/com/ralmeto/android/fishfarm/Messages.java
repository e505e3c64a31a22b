package com.ralmeto.android.fishfarm;

/**
 * String ids of the messages that MessagePopup shows.
 */
public final class Messages
{

	/**
	 * Each value is the id of a string resource, not its text. The text comes from
	 * Resources.getString at run time and follows the device locale, so editing the resource
	 * changes the wording without touching this class.
	 */
	public static final int aquariumNotEmpty = R.string.aquariumNotEmpty;

	public static final int bigAquariumBought = R.string.bigAquariumBought;

	public static final int convertedToBig = R.string.convertedToBig;

	public static final int convertedToFresh = R.string.convertedToFresh;

	public static final int convertedToSalt = R.string.convertedToSalt;

	public static final int freshAquariumBought = R.string.freshAquariumBought;

	public static final int saltAquariumBought = R.string.saltAquariumBought;

}
