/*
 * Supplies the store-independent half of a StoreVariant. Every method here is final and returns
 * fixed resource strings, signature hash literals, new catalog and helper objects, or fixed lists
 * of habitat and cycle drawables. Billing, ads, sound, URLs and service setup are left to
 * subclasses such as GooglePlayVariant.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.Context;

import com.ralmeto.android.fishfarm.Cycle;
import com.ralmeto.android.fishfarm.DecoItemCatalog;
import com.ralmeto.android.fishfarm.DrawableIds;
import com.ralmeto.android.fishfarm.FishCatalog;
import com.ralmeto.android.fishfarm.FishTypeSorter;
import com.ralmeto.android.fishfarm.Habitat;
import com.ralmeto.android.fishfarm.SpeciesProvider;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.backup.AccountPicker;
import com.ralmeto.android.fishfarm.backup.GoogleAccountPicker;

import java.util.Arrays;
import java.util.List;

public abstract class DefaultStoreVariant extends StoreVariant {

	@Override
	public final String getStoreLabel(Context context) {
		// Label and description both resolve to the preferences name string, so GameEnvironment
		// opens the same preferences file in demo and normal mode.
		return context.getResources().getString(StringIds.preferencesName);
	}

	@Override
	public final String getStoreDescription(Context context) {
		return context.getResources().getString(StringIds.preferencesName);
	}

	@Override
	public final MenuEntry createMenuItem() {
		// The entry starts disabled, with empty text and no click listener.
		return new MenuEntry(this, "");
	}

	@Override
	public final AccountPicker createDataPersister() {
		return new GoogleAccountPicker();
	}

	@Override
	public final String getSignatureHash() {
		return "YOUR_SIGNATURE_HASH";
	}

	@Override
	public final String getBackupSignatureHash() {
		String bkp = "fd3254";
		// bkp is a non-empty literal, so the condition is always true and the other literal is
		// returned.
		return (!"".equals(bkp)) ? "YOUR_BACKUP_SIGNATURE_HASH" : bkp;
	}

	@Override
	public final FishTypeSorter createSettings() {
		return new FishCatalog();
	}

	@Override
	public final SpeciesProvider createDataLoader() {
		return new DecoItemCatalog();
	}

	@Override
	public final List<Habitat> getVariants() {
		// Each call builds a new fixed-size list, and GameEnvironment keeps these 15 habitats as
		// its variants.
		return Arrays.asList(new Habitat(DrawableIds.habitat1),
				new Habitat(DrawableIds.habitat2),
				new Habitat(DrawableIds.habitat3),
				new Habitat(DrawableIds.habitat4),
				new Habitat(DrawableIds.habitat5),
				new Habitat(DrawableIds.habitat6),
				new Habitat(DrawableIds.habitat7),
				new Habitat(DrawableIds.habitat8),
				new Habitat(DrawableIds.habitat9),
				new Habitat(DrawableIds.habitat10),
				new Habitat(DrawableIds.habitat11),
				new Habitat(DrawableIds.habitat12),
				new Habitat(DrawableIds.habitat13),
				new Habitat(DrawableIds.habitat14),
				new Habitat(DrawableIds.habitat15));
	}

	@Override
	public final List<Cycle> getItems() {
		// GameEnvironment keeps these 8 cycles as its tabs.
		return Arrays.asList(new Cycle(DrawableIds.cycle1),
				new Cycle(DrawableIds.cycle2),
				new Cycle(DrawableIds.cycle3),
				new Cycle(DrawableIds.cycle4),
				new Cycle(DrawableIds.cycle5),
				new Cycle(DrawableIds.cycle6),
				new Cycle(DrawableIds.cycle7),
				new Cycle(DrawableIds.cycle8));
	}

	@Override
	public final Placeholder createConfig() {
		return new Placeholder();
	}

	@Override
	public final NoOpHelper createExtras() {
		return new NoOpHelper();
	}

}
