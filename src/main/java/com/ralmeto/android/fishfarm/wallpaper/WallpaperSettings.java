package com.ralmeto.android.fishfarm.wallpaper;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.ResourceIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GooglePlayVariant;

/**
 * Settings of the live wallpaper: which saved tank it shows and its interaction mode, written to
 * the wallpaper's preferences.
 */
public final class WallpaperSettings extends PreferenceActivity {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(getString(StringIds.wallpaperPreferencesName));
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

		// The tanks are offered by their saved names; the value is the tank's number in the save.
		String[] names = Aquarium.loadNames(
				getSharedPreferences(new GooglePlayVariant().getStoreDescription(this), MODE_PRIVATE), getResources());
		String[] numbers = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			numbers[i] = String.valueOf(i);
		}
		screen.addPreference(createList(StringIds.aquariumNumberKey, StringIds.wallpaperTankTitle, names, numbers));

		String[] modes = getResources().getStringArray(ResourceIds.secondResourceId);
		screen.addPreference(createList(StringIds.interactionModeKey, StringIds.wallpaperModeTitle, modes, modes));

		setPreferenceScreen(screen);
	}

	private ListPreference createList(int key, int title, String[] entries, String[] values) {
		ListPreference list = new ListPreference(this);
		list.setKey(getString(key));
		list.setTitle(title);
		list.setDialogTitle(title);
		list.setEntries(entries);
		list.setEntryValues(values);
		return list;
	}
}
