package com.ralmeto.android.fishfarm.infrastructure;

import android.content.res.Configuration;

import com.ralmeto.android.fishfarm.StringIds;

public final class OrientationOptions {
	public final String firstLabel;
	public final String secondLabel;
	public final String thirdLabel;

	public final String[] labels;

	public OrientationOptions(GameEnvironment gameEnv) {
		firstLabel = gameEnv.getResources().getString(StringIds.firstOrientationLabel);
		secondLabel = gameEnv.getResources().getString(StringIds.secondOrientationLabel);
		thirdLabel = gameEnv.getResources().getString(StringIds.thirdOrientationLabel);

		labels = new String[] { firstLabel, secondLabel, thirdLabel };
	}

	public static boolean isOrientationMatching() {
		boolean result = true;

		if (GameSession.isOrientationEnabled()) {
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
