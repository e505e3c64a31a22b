/*
 * Maps the outcome of a transfer to text from app string resources, without reference to any
 * particular fish or its mood. SAME_TANK has no case of its own and yields an empty string.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum TransferResult {
	SUCCESS,
	TANK_FULL,
	WATERTYPE_INCOMPATIBLE,
	SAME_TANK;
	
	
	/**
	 * currentAquarium is read only for SUCCESS and WATERTYPE_INCOMPATIBLE; TANK_FULL and SAME_TANK
	 * never touch it.
	 */
	public final String getMessage(Aquarium currentAquarium) { 
		switch (this) {
	    	case SUCCESS:
	    		return String.format(GameSession.getGameContext().getAppContext().getString(StringIds.transferToTank), currentAquarium.getName());
	    	case TANK_FULL:
	    		return GameSession.getGameContext().getAppContext().getString(StringIds.transferTankFull);
	    	case WATERTYPE_INCOMPATIBLE:
	    		String message;
	    		switch (currentAquarium.getWaterType()) {
				case SALT:
					message = GameSession.getGameContext().getAppContext().getString(StringIds.transferSaltIncompatible);
					break;
				case FRESH:
					message = GameSession.getGameContext().getAppContext().getString(StringIds.transferFreshIncompatible);
					break;
				case BIG:
					message = GameSession.getGameContext().getAppContext().getString(StringIds.transferBigIncompatible);
					break;
				default:
					// A water type other than SALT, FRESH or BIG reuses the success text with the
					// aquarium name.
					message = String.format(GameSession.getGameContext().getAppContext().getString(StringIds.transferToTank), currentAquarium.getName());
		    		break;
	    		}
	    		return message;	
	    	default:
	    		return "";
	    	}
	}
}
