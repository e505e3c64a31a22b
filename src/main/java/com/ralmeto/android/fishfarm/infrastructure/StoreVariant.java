/*
 * Declares every store-dependent factory and constant the app asks for. DefaultStoreVariant
 * implements part of it and GooglePlayVariant completes it. GameEnvironment's constructor calls
 * createSettings, createDataLoader, getVariants, getItems and one of the two label getters.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.Context;

import com.ralmeto.android.fishfarm.Cycle;
import com.ralmeto.android.fishfarm.FishTypeSorter;
import com.ralmeto.android.fishfarm.Habitat;
import com.ralmeto.android.fishfarm.SpeciesProvider;
import com.ralmeto.android.fishfarm.backup.AccountPicker;
import com.ralmeto.android.fishfarm.billing.BillingService;
import com.ralmeto.android.fishfarm.ads2.OfferwallListener;
import com.ralmeto.android.fishfarm.ads.AdProvider;
import com.ralmeto.android.fishfarm.rights.RightsHolder;
import com.ralmeto.android.fishfarm.sound.SoundBackend;

import java.util.List;

/**
 * This class provides where all the variant specific code goes
 * 
 */
public abstract class StoreVariant {

	public abstract BillingService getPaymentProvider();

	public abstract String getStoreId();

	/**
	 * GameEnvironment uses this as the preferences file name outside demo mode.
	 */
	public abstract String getStoreLabel(Context context);

	/**
	 * GameEnvironment uses this as the preferences file name in demo mode.
	 */
	public abstract String getStoreDescription(Context context);

	public abstract String getStoreUrl();

	public abstract String getAlternateStoreUrl();

	public abstract String getAlternatePackageName();

	public abstract OfferwallListener getScoreService();

	public abstract AdProvider getAnalyticsTracker();

	public abstract RightsHolder getAdsProvider();

	public abstract MenuEntry createMenuItem();

	public abstract AccountPicker createDataPersister();

	public abstract String getSignatureHash();

	public abstract String getBackupSignatureHash();

	public abstract FishTypeSorter createSettings();

	public abstract SpeciesProvider createDataLoader();

	/**
	 * GameEnvironment keeps this as its variants list.
	 */
	public abstract List<Habitat> getVariants();

	/**
	 * GameEnvironment keeps this as its tabs.
	 */
	public abstract List<Cycle> getItems();

	public abstract Placeholder createConfig();

	public abstract NoOpHelper createExtras();

	public abstract SoundBackend createRewardProvider();

	/**
	 * GooglePlayVariant uses this to install the ItemType factory.
	 */
	public abstract void initServices();

	public abstract String getWallpaperServiceName();

}
