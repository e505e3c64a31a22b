/*
 * Sort choices for offer lists, each with a numeric value from getSortOrderValue and a display
 * label from toString.
 */
package com.nativex.monetization.enums;

public enum SortOrder {
	DEFAULT(0) {
		@Override
		public final String toString() {
		    return "Default";
		}
	}, 
	DISPLAY_NAME(1) {
		@Override
		public final String toString() {
		    return "Display Name";
		}
	},
	PURCHASE_PRICE(2) {
		@Override
		public final String toString() {
		    return "Purchase Price";
		}
	},
	DEVICE_PAYOUT(3) {
		@Override
		public final String toString() {
		    return "Device Payout";
		}
	};

	private int value = 0;

	// private constructor
	SortOrder(int sortOrder) {
		// The value matches declaration order, 0 to 3, but is stored separately from ordinal().
		value = sortOrder;
	}
	
	public int getSortOrderValue() {
		return value;
	}
}
