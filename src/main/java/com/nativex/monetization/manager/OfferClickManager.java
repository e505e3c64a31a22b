/*
 * Debounces offer clicks with a static flag. disableClick sets the flag and posts an enable
 * message one second later. enableClick clears the flag at once and drops any pending messages, so
 * a later delayed enable cannot fire. The Handler binds to the looper of the thread that first
 * loads this class.
 */
package com.nativex.monetization.manager;

import android.os.Handler;
import android.os.Message;

public class OfferClickManager {
	private static final int MSG_CLICK_DISABLE = 342423;
	private static final int MSG_CLICK_ENABLE = 42433;
	private static final long DISABLE_CLICK_DURATION = 1000; // 1000 milliseconds
	
	static boolean clickDisabled = false;
	
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
				case MSG_CLICK_DISABLE:
					clickDisabled = true;
				break;
				case MSG_CLICK_ENABLE:
					clickDisabled = false;
				break;
	
				default:
				break;
			}
		};
	};

	public static void disableClick() {
		clickDisabled = true;
		handler.sendEmptyMessageDelayed(MSG_CLICK_ENABLE, DISABLE_CLICK_DURATION);
	}

	public static void enableClick() {
		clickDisabled = false;
		handler.removeMessages(MSG_CLICK_DISABLE);
		handler.removeMessages(MSG_CLICK_ENABLE);
	}

	public static boolean isClickDisabled() {
		return clickDisabled;
	}
	
	public static boolean isClickEnabled() {
		return !clickDisabled;
	}
}
