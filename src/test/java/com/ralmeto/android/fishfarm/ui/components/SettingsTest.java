package com.ralmeto.android.fishfarm.ui.components;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.ui.components.reusable.MenuButton;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends UiTestBase {

	private PopupSettings open() {
		click(this.<MenuButton>field("trophiesButton"));
		assertEquals(MenuAction.SETTINGS, game.getUpgrades().getScreen());
		PopupSettings settings = content(PopupSettings.class);
		assertNotNull(settings);
		return settings;
	}

	private void flips(PopupSettings settings, int toggle, BooleanSupplier flag) {
		ToggleButton button = settings.findViewById(toggle);
		boolean before = flag.getAsBoolean();
		assertEquals(before, button.isChecked());
		click(button);
		assertEquals(!before, flag.getAsBoolean());
	}

	@Test
	public void togglesVolumeAndOrientation() {
		PopupSettings settings = open();
		flips(settings, ViewIds.soundToggle, game::isSoundEffectsOn);
		flips(settings, ViewIds.vibrationToggle, game::isVibrationOn);
		flips(settings, ViewIds.notificationToggle, game::isMusicOn);
		flips(settings, ViewIds.waterToggle, game::isSocialOn);
		flips(settings, ViewIds.filterToggle, game::isSendRecordUpdates);
		flips(settings, ViewIds.lightToggle, game::isShowCoinsSummary);
		flips(settings, ViewIds.heaterToggle, game::isFullNotifications);
		// The level-locked option needs level 4.
		assertFalse(settings.findViewById(ViewIds.levelLockedToggle).isClickable());

		((SeekBar) settings.findViewById(ViewIds.volumeSeekBar)).setProgress(30);
		assertEquals(30, game.getVolume());

		// The light option keeps the screen on.
		assertEquals(game.isShowCoinsSummary(), (controller.get().getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		Spinner mode = settings.modeSpinner;
		for (int i = 0; i < mode.getCount(); i++)
			if (mode.getItemAtPosition(i) == GameSession.getGameContext().getOrientationOptions().portraitOption)
				mode.setSelection(i);
		settle();
		assertEquals(1, game.getFreeSlotOffset());
		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
	}

	@Test
	public void orientationLabelsSayWhatTheyDo() {
		Spinner mode = open().modeSpinner;
		// A new game is in landscape.
		assertEquals(2, game.getFreeSlotOffset());
		assertEquals("Landscape", mode.getSelectedItem().toString());
		for (String label : new String[] { "Automatic", "Landscape" }) {
			for (int i = 0; i < mode.getCount(); i++)
				if (label.equals(mode.getItemAtPosition(i).toString()))
					mode.setSelection(i);
			settle();
			assertEquals(label, mode.getSelectedItem().toString());
			assertEquals(label.equals("Landscape") ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, controller.get().getRequestedOrientation());
		}
		assertEquals(2, game.getFreeSlotOffset());
	}

	@Test
	public void levelLockAndTools() {
		game.addProgress(200);
		settle();
		PopupSettings settings = open();
		assertTrue(settings.findViewById(ViewIds.levelLockedToggle).isClickable());
		flips(settings, ViewIds.levelLockedToggle, game::isTutorialOn);

		android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		click(settings.findViewById(ViewIds.resetButton));
		android.app.Dialog clearing = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertNotSame(before, clearing);
		clearing.dismiss();
		click(settings.findViewById(ViewIds.openMenuButton));
		assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(controller.get()).getNextStartedActivity().getAction());
	}

	@Test
	public void backupAsksFirst() {
		android.provider.Settings.Secure.putString(controller.get().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
		PopupSettings settings = open();
		assertTrue(settings.findViewById(ViewIds.facebookButton).isClickable());
		click(settings.findViewById(ViewIds.facebookButton));
		assertTrue(dialog().isShowing());
		dialog().dismiss();
	}
}
