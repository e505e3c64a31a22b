/*
 * Defines the game's achievements and gives each one a localized title and description, a drawable
 * icon id and an unlock test. Text comes from app string resources reached through GameSession's
 * game context, except three descriptions that TextFormatter.formatStatusHint builds from the
 * constant itself. isUnlocked reads the live session state on every call and stores nothing, so it
 * reflects the game as it is at that moment. NONE has blank text and icon 0, and it always counts
 * as unlocked.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.util.Strings;

public enum Achievement {
	EXCHANGE,
	NONE,
	BACKUP,
	SHARK_BREEDER,
	SEAHORSE_BREEDER,
	NEMO,
	MULTIPLE_TANKS,
	HAPPY;
		
	
	/**
	 * NONE takes the default branch and gets a single space, not an empty string.
	 */
	public final String getTitle() {
		switch (this) {
	    	case BACKUP:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementBackupTitle);
	    	case EXCHANGE:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementExchangeTitle);
	    	case SHARK_BREEDER:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementSharkBreederTitle);
	    	case SEAHORSE_BREEDER:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementSeahorseBreederTitle);
	    	case NEMO:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementNemoTitle);
	    	case MULTIPLE_TANKS:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementMultipleTanksTitle);
	    	case HAPPY:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementHappyTitle);
	    	default:
	    		return " ";
		}
	}
	
	/**
	 * SHARK_BREEDER, SEAHORSE_BREEDER and HAPPY pass this constant to TextFormatter instead of
	 * reading a fixed string; the others read string resources.
	 */
	public final String getDescription() {
		switch (this) {
	    	case BACKUP:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementBackupDescription);
	    	case EXCHANGE:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementExchangeDescription);
	    	case SHARK_BREEDER:
	    		return TextFormatter.formatStatusHint(this);
	    	case SEAHORSE_BREEDER:
	    		return TextFormatter.formatStatusHint(this);
	    	case NEMO:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementNemoDescription);
	    	case MULTIPLE_TANKS:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.achievementMultipleTanksDescription);
	    	case HAPPY:
	    		return TextFormatter.formatStatusHint(this);
	    	default:
	    		return " ";
		}
	}
	
	/**
	 * NONE takes the default branch and gets 0 instead of a drawable id.
	 */
	public final int getIconResId() {
		switch (this) {
	    	case BACKUP:
	    		return DrawableIds2.achievementBackup;
	    	case EXCHANGE:
	    		return DrawableIds2.achievementExchange;
	    	case SHARK_BREEDER:
	    		return DrawableIds2.achievementSharkBreeder;
	    	case SEAHORSE_BREEDER:
	    		return DrawableIds2.achievementSeahorseBreeder;
	    	case NEMO:
	    		return DrawableIds2.achievementNemo;
	    	case MULTIPLE_TANKS:
	    		return DrawableIds2.achievementMultipleTanks;
	    	case HAPPY:
	    		return DrawableIds2.achievementHappy;
	    	default:
	    		return 0;
		}
	}
	
	public final boolean isUnlocked() {
		switch (this) {
	    	case BACKUP:
	    		// Unlocked when the game holds a social account id that Strings.isEmpty does not
	    		// report as empty.
	    		if (!Strings.isEmpty(GameSession.getGame().getSocialAccountId()))
	    			return true;
	    		else
	    			return false;
	    	case EXCHANGE:
	    		return GameSession.getProgressStore().hasExchanged();
	    	case SHARK_BREEDER:
	    		// Needs at least five caught FishKind2.H2: four stays locked, five unlocks.
	    		if (GameSession.getGame().getCollection().getFishCaughtCount(FishKind2.H2) >= 5)
	    			return true;
	    		else
	    			return false;
	    	case SEAHORSE_BREEDER:
	    		// Caught counts of FishKind2.X and FishKind2.F1 are summed, so 3 of one plus 2 of
	    		// the other reaches the threshold of 5.
	    		if (GameSession.getGame().getCollection().getFishCaughtCount(FishKind2.X) + GameSession.getGame().getCollection().getFishCaughtCount(FishKind2.F1) >= 5)
	    			return true;
	    		else
	    			return false;
	    	case NEMO:
	    		// Counts purchases of FishKind2.F, not catches, and one purchase is enough.
	    		if (GameSession.getGame().getCollection().getFishBoughtCount(FishKind2.F) > 0)
	    			return true;
	    		else
	    			return false;
	    	case MULTIPLE_TANKS:
	    		// unlocked once both a fresh water and a salt water tank exist
	    		boolean hasFresh = false;
	    		boolean hasSalt = false;
	    		for (Aquarium aquarium : GameSession.getGame().getAquariums()) {
	    			// == binds tighter than |, so each flag ORs in whether this tank matches. The
	    			// loop returns as soon as both types have been seen: tanks FRESH, BIG, SALT
	    			// return true at the third, and an empty tank list gives false.
	    			hasFresh = hasFresh | aquarium.getWaterType() == Habitat.FRESH;
	    			hasSalt = hasSalt | aquarium.getWaterType() == Habitat.SALT;
	    			if (hasFresh && hasSalt)
	    				return true;
	    		}
	    		return false;
	    	case HAPPY:
	    		for (Aquarium aquarium : GameSession.getGame().getAquariums()) {
	    			// Decor is not summed across tanks, so a single tank needs 15: two tanks with
	    			// 10 each stay locked.
	    			if (aquarium.getDecorCount() >= 15) {
	    				return true;
	    			}
	    		}
	    		return false;
	    	case NONE:
	    		return true;
    		// Every constant has its own case, so only a constant added without one reaches this
    		// branch.
    		default:
    			return false;
		}
	}
}
