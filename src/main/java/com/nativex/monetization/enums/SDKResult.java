package com.nativex.monetization.enums;

/**
 * The results the SDK reports to the host for an action type (1 offerwall or history, 4 offer
 * banner, 6 interstitial, 7 non-reward banner).
 */
public enum SDKResult {
	ACTION_COMPLETE, LEAVING_APPLICATION, ACTION_FAILED;

	/**
	 * The result with the given ordinal.
	 */
	public static SDKResult valueOf(int ordinal) {
		// The order of the constants fixes the mapping. An ordinal outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException.
		return values()[ordinal];
	}

	public static String getActionName(int actionType) {
		switch (actionType) {
			case 1:
				return "Offerwall";
			case 4:
				return "Offer banner";
			case 6:
				return "Interstitial";
			case 7:
				return "Banner";
			default:
				return "Unknown";
		}
	}
}
