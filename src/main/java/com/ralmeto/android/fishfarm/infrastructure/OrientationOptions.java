/*
 * Loads three localized orientation labels through a GameEnvironment and checks whether the
 * current device orientation fits the running game's rotation setting.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.res.Configuration;

import com.ralmeto.android.fishfarm.StringIds;

public final class OrientationOptions {
	public final String landscapeOption;
	public final String portraitOption;
	public final String autoOption;

	public final String[] options;

	public OrientationOptions(GameEnvironment gameEnv) {
		landscapeOption = gameEnv.getResources().getString(StringIds.firstOrientationLabel);
		portraitOption = gameEnv.getResources().getString(StringIds.secondOrientationLabel);
		autoOption = gameEnv.getResources().getString(StringIds.thirdOrientationLabel);

		// The array order is landscape, portrait, auto.
		options = new String[] { landscapeOption, portraitOption, autoOption };
	}

	public static boolean isOrientationMatching() {
		boolean result = true;

		if (GameSession.isOrientationEnabled()) {
			// For example, rotation 2 with a landscape configuration gives true and with portrait
			// gives false. Any other configuration orientation leaves the result true.
			int rotation = GameSession.getGame().getFreeSlotOffset();

			// 0 accepts any orientation
			if (rotation != 0) {
				switch (GameSession.getGameContext().getResources().getConfiguration().orientation) {
				case Configuration.ORIENTATION_LANDSCAPE:
					result = (rotation == 2);
					break;
				case Configuration.ORIENTATION_PORTRAIT:
					result = (rotation == 1);
					break;
				}
			}
		}

		return result;
	}
}
