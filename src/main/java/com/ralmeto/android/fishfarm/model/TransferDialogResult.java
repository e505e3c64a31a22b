/*
 * Turns the outcome of transferring a selected fish into text from app string resources. Every
 * outcome except SAME_TANK has two wordings, and selectedFish.isUnhappy() picks the unhappy one.
 * The success text has the given aquarium's name formatted into it. For an incompatible water
 * type, the text is chosen by that aquarium's water type.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum TransferDialogResult {
	SUCCESS,
	TANK_FULL,
	WATERTYPE_INCOMPATIBLE,
	SAME_TANK;
	
	
	/**
	 * Both arguments are dereferenced for every constant except SAME_TANK, which returns an empty
	 * string without reading them.
	 */
	public final String getMessage(Fish selectedFish, Aquarium currentAquarium) { 
		switch (this) {
	    	case SUCCESS:
	    		if (selectedFish.isUnhappy())
	    			return String.format(GameSession.getGameContext().getAppContext().getString(StringIds.transferFishToTankUnhappy), currentAquarium.getName());
	    		else
	    			return String.format(GameSession.getGameContext().getAppContext().getString(StringIds.transferFishToTank), currentAquarium.getName());
	    	case TANK_FULL:
	    		if (selectedFish.isUnhappy())
	    			return GameSession.getGameContext().getAppContext().getString(StringIds.transferFishTankFullUnhappy);
	    		else
	    			return GameSession.getGameContext().getAppContext().getString(StringIds.transferFishTankFull);
	    	case WATERTYPE_INCOMPATIBLE:
	    		String message;
	    		// Switches on the given aquarium's water type, not the fish's; SALT, FRESH and BIG
	    		// each have their own incompatibility text.
	    		switch (currentAquarium.getWaterType()) {
				case SALT:
					if (selectedFish.isUnhappy())
						message = GameSession.getGameContext().getAppContext().getString(StringIds.transferFishSaltIncompatibleUnhappy);
					else
						message = GameSession.getGameContext().getAppContext().getString(StringIds.transferFishSaltIncompatible);
					break;
				case FRESH:
					if (selectedFish.isUnhappy())
						message = GameSession.getGameContext().getAppContext().getString(StringIds.transferFishFreshIncompatibleUnhappy);
					else
						message = GameSession.getGameContext().getAppContext().getString(StringIds.transferFishFreshIncompatible);
					break;
				case BIG:
					if (selectedFish.isUnhappy())
						message = GameSession.getGameContext().getAppContext().getString(StringIds.transferFishBigIncompatibleUnhappy);
					else
						message = GameSession.getGameContext().getAppContext().getString(StringIds.transferFishBigIncompatible);
					break;
				// Any other water type falls back to the success wording with the aquarium name,
				// so the result reads as a completed transfer.
				default:
					if (selectedFish.isUnhappy())
						message = String.format(GameSession.getGameContext().getAppContext().getString(StringIds.transferFishToTankUnhappy), currentAquarium.getName());
					else
						message = String.format(GameSession.getGameContext().getAppContext().getString(StringIds.transferFishToTank), currentAquarium.getName());
				} 
	    		return message;
	    	default:
	    		return "";	
	    }
	}
}
