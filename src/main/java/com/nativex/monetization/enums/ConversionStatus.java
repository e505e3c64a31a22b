/*
 * Maps numeric server status codes to conversion states. Each state carries a priority that
 * HistoryManager.sortByStatus uses, where lower sorts first: PENDING 0, VERIFIED 1, EXPIRED 2,
 * UNKNOWN 3.
 */
package com.nativex.monetization.enums;

public enum ConversionStatus {
	EXPIRED(3, 2),
	VERIFIED(1, 1),
	PENDING(2, 0),
	UNKNOWN(0, 3);
	
	private int statusCode = 0;
	private int priority = 0;
	
	ConversionStatus(int code, int pri) {
		statusCode = code;
		priority = pri;
	}
	
	/**
	 * A null code or any unmatched code, such as 5, yields UNKNOWN.
	 */
	public static ConversionStatus getStatus(Integer code) {
		if(code != null) {
			for(ConversionStatus s : ConversionStatus.values()) {
				if(s.getStatusCode() == code)
					return s;
			}
		}
		
		// no status found
		return ConversionStatus.UNKNOWN;
	}
	
	public final int getPriority() {
		return this.priority;
	}
	
	// The number of elements in the ConversionStatus enum
	public static int getStatusCount() {
		// Fixed at 4 rather than derived from values().
		return 4;
	}
	
	public final int getStatusCode() {
		return this.statusCode;
	}
}
