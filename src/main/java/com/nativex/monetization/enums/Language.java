package com.nativex.monetization.enums;

/**
 * The languages of the SDK's texts.
 */
public enum Language {
	/**
	 * This is the only constant, so English is the only language on offer.
	 */
	ENGLISH
}
