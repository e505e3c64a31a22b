/*
 * Handles banner clicks: nothing happens while the banner has no offer; if the offer has a full
 * conversion action message it opens the offer description activity, otherwise it records the
 * click through ServerRequestManager.
 */
package com.nativex.monetization.custom.views;

import android.view.View;

import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.manager.ActivityManager;

class BannerClickListener implements View.OnClickListener {
	final Banner banner;
	
	BannerClickListener(Banner banner) {
		this.banner = banner;
	}
	
	@Override
	public void onClick(View view) {
		if(banner.offer == null)
			return;
		// 4 is the ad type passed for banner clicks
		if(banner.offer.hasFullConvertionActionMessage())
			ActivityManager.startOfferDescriptionActivity(banner.getContext(), banner.offer, 4);
		else {
			ServerRequestManager.getInstance().saveOfferClick(banner.getContext(), banner.offer, 4);
		}
	}
}
