/*
 * Completes DefaultStoreVariant for the Play store. It returns a fixed store id, URLs and
 * alternate package name, and creates a new billing, offerwall, promo, rights and sound object on
 * each call. It also names the wallpaper service class.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.billing.BillingService;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.shop.purchase.ShopProducts;
import com.ralmeto.android.fishfarm.billing.google.PurchaseManager;
import com.ralmeto.android.fishfarm.ads2.OfferwallListener;
import com.ralmeto.android.fishfarm.ads2.OfferwallManager;
import com.ralmeto.android.fishfarm.ads.AdProvider;
import com.ralmeto.android.fishfarm.ads.PlayHavenPromo;
import com.ralmeto.android.fishfarm.rights.NoRightsHolder;
import com.ralmeto.android.fishfarm.rights.RightsHolder;
import com.ralmeto.android.fishfarm.sound.DefaultSoundBackend;
import com.ralmeto.android.fishfarm.sound.SoundBackend;
import com.ralmeto.android.fishfarm.wallpaper.WallpaperServiceGooglePlay;

public final class GooglePlayVariant extends DefaultStoreVariant {

	@Override
	public final BillingService getPaymentProvider() {
		return new PurchaseManager();
	}

	@Override
	public final void initServices() {
		// Installs ShopProducts as the static factory held by ItemType.
		ItemType.setFactory(new ShopProducts());
	}

	@Override
	public final String getStoreId() {
		return "GooglePlay";
	}

	@Override
	public final String getStoreUrl() {
		return "market://details?id=com.ralmeto.android.fishfarm";
	}

	@Override
	public final String getAlternateStoreUrl() {
		// The alternate URL points at the same package id that getAlternatePackageName returns.
		return "market://details?id=com.ralmeto.android.fishfarm2.googleplay";
	}

	@Override
	public final String getAlternatePackageName() {
		return "com.ralmeto.android.fishfarm2.googleplay";
	}

	@Override
	public final OfferwallListener getScoreService() {
		return new OfferwallManager();
	}

	@Override
	public final AdProvider getAnalyticsTracker() {
		// The getter names here do not match their return types, so go by the types: this one
		// yields a PlayHavenPromo as the AdProvider.
		return new PlayHavenPromo();
	}

	@Override
	public final RightsHolder getAdsProvider() {
		return new NoRightsHolder();
	}

	@Override
	public final SoundBackend createRewardProvider() {
		return new DefaultSoundBackend();
	}

	@Override
	public final String getWallpaperServiceName() {
		// Returns the fully qualified name of WallpaperServiceGooglePlay as a string rather than
		// the class itself.
		return WallpaperServiceGooglePlay.class.getCanonicalName();
	}

}
