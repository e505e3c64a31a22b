/*
 * Builds the display strings for counts, achievement progress, achievement hints and currency
 * totals, reading each format pattern from resources. Every method except formatResourceCount gets
 * those resources from the GameSession game context. Achievement texts are chosen by a switch on
 * the achievement, and any achievement without a case returns an empty string. Coin and cowry
 * totals follow one rule: above 99999999 the shown number is capped at that value and a limit
 * prefix string is put in front of it.
 */
package com.ralmeto.android.fishfarm.ui;

import android.content.res.Resources;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.FishKind2;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.util.Strings;

/** Utility class to format texts shown in widgets and panels. */
public final class TextFormatter {
	
	public static String formatSingleCount(int text) {
		// Reads the pattern through the global game context, so this needs GameSession to hold
		// one; formatResourceCount is the variant that takes a Resources object from the caller.
		return String.format(GameSession.getGameContext().getResources().getString(StringIds.singleCountFormat), Integer.valueOf(text));
	}
	
	public static String formatResourceCount(Resources resources, int text) {
		return String.format(resources.getString(StringIds.countFormat), Integer.valueOf(text));
	}
	
	public static String formatStatusMessage(Achievement achievement) {
		String message = "";
		switch (achievement) {
		case HAPPY : {
			// Once the milestone is held, the shown count is raised to at least the target of 15.
			// A max frame count of 9 then prints as 15 of 15, while without the milestone it
			// prints as 9 of 15.
			if (GameSession.hasMilestone(achievement)) {
				message = String.format(
						GameSession.getGameContext().getResources().getString(StringIds.happyProgress),
						Integer.valueOf(Math.max(15,
								GameSession.getGame().getMaxFrameCount())),
								15);
			} else {
				message = String.format(
						GameSession.getGameContext().getResources().getString(StringIds.happyProgress),
						Integer.valueOf(GameSession.getGame().getMaxFrameCount()),
						15);
			}
			break;
		}
		case SEAHORSE_BREEDER : {
			message = String.format(
					GameSession.getGameContext().getResources().getString(StringIds.seahorseBreederProgress),
					Integer.valueOf(GameSession.getGame().getCollection().getFishCaughtCount(FishKind2.X) +
							GameSession.getGame().getCollection().getFishCaughtCount(FishKind2.F1)),
							5);
			break;
		}
		case SHARK_BREEDER : {
			message = String.format(
					GameSession.getGameContext().getResources().getString(StringIds.sharkBreederProgress),
					Integer.valueOf(GameSession.getGame().getCollection().getFishCaughtCount(FishKind2.H2)),
					5);
			break;
		}
		// Achievements without a case keep the empty message; the same holds in formatStatusHint.
		default : {
			break;
		}
		}
		return message;
	}
	
	public static String formatCountText(int count) {
		return String.format(GameSession.getGameContext().getResources().getString(StringIds.countFormat), Integer.valueOf(count));
	}
	
	public static String formatStatusHint(Achievement achievement) {
		String message = "";
		switch (achievement) {
		case HAPPY : {
			message = String.format(
					GameSession.getGameContext().getResources().getString(StringIds.happyHint),
					Integer.valueOf(15));
			break;
		}
		case SEAHORSE_BREEDER : {
			message = String.format(
					GameSession.getGameContext().getResources().getString(StringIds.seahorseBreederHint),
					Integer.valueOf(5));
			break;
		}
		case SHARK_BREEDER : {
			message = String.format(
					GameSession.getGameContext().getResources().getString(StringIds.sharkBreederHint),
					Integer.valueOf(5));
			break;
		}
		default : {
			break;
		}
		}
		return message;
	}
	
	public static String formatCoinCount(int coins) {
		String currentCoins;
		// Example: 123456789 coins shows the limit prefix followed by the text for 99999999, while
		// exactly 99999999 is not above the limit and is printed plainly.
		if (coins > 99999999) {
			currentCoins = GameSession.getGameContext().getResources().getString(StringIds.coinsLimitPrefix) +
					Strings.intToText(99999999);
		} else {
			currentCoins = Strings.intToText(coins);
		}
		return currentCoins;
	}
	
	public static String formatCowryCount(int cowries) {
		String currentCowries;
		if (cowries > 99999999) {
			currentCowries = GameSession.getGameContext().getResources().getString(StringIds.cowriesLimitPrefix) +
					Strings.intToText(99999999);
		} else {
			currentCowries = Strings.intToText(cowries);
		}
		return currentCowries;
	}
}
