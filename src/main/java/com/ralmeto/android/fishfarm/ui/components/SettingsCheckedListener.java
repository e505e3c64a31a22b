/*
 * Writes the checkbox state into the game's full-notifications setting on every toggle: checked
 * turns it on, unchecked turns it off.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.widget.CompoundButton;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final PopupSettings	settings;

	SettingsCheckedListener(final PopupSettings popupSettings)
	{
		this.settings = popupSettings;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		GameSession.getGame().setFullNotifications(isChecked);
	}
}
