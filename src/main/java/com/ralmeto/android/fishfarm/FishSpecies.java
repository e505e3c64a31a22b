package com.ralmeto.android.fishfarm;

import com.ralmeto.android.androidutilities.exceptions.ParameterException;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.PlacementResult;
import com.ralmeto.android.fishfarm.model.SpeciesKind;
import com.ralmeto.android.fishfarm.model.WaterType;
import com.ralmeto.android.fishfarm.opengl.sprites.BoundingSphere;
import com.ralmeto.android.fishfarm.opengl.sprites.ModelBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * the species of a fish
 *
 */
public final class FishSpecies {
	/**
	 * Species list is loaded once from the first environment passed and cached for the process.
	 */
	private static List<FishSpecies> allSpecies;

	private ModelBounds display;
	
    private BoundingSphere[] collSpheres;
    
    private SpeciesKind kind;
    
    private String name;
    
    private WaterType waterType;
    
    private int sortId;
    
    private float scaleMin;
    
    private float scaleMax;

	private Achievement trophy;
	
	private Price price;

	private int requiredExperience;
    
	    public FishSpecies(int sortId, SpeciesKind kind, String name, int buyForCoinsAmount, int buyForCowriesAmount, int requiredExperience, WaterType waterType, Achievement trophy, int[] collSpheres, float scaleMin, float scaleMax) throws ParameterException {
	        // A species is bought with coins or cowries, never both; both zero gives a cowry price
	        // of 0.
	        if (buyForCoinsAmount != 0 && buyForCowriesAmount != 0) {
	            throw new ParameterException("buyForCoinsAmount, buyForCowriesAmount", "must not both be unequal to zero");
	        }
	        // Spheres come in groups of four ints, e.g. 8 values give 2 spheres.
	        if (collSpheres == null || collSpheres.length % 4 != 0) {
	            throw new ParameterException("collSpheres", "null or invalid");
	        }
	        this.sortId = sortId;
	        this.kind = kind;
	        this.name = name;
	        int amount = buyForCoinsAmount != 0 ? buyForCoinsAmount : buyForCowriesAmount;
	        this.price = new Price(amount, buyForCoinsAmount != 0 ? CurrencyType.COIN : CurrencyType.COWRY);
	        this.requiredExperience = requiredExperience;
	        this.waterType = waterType;
			this.trophy = trophy;
	        buildSpheres(collSpheres);
	        this.scaleMin = scaleMin;
	        this.scaleMax = scaleMax;
	    }

	    /**
	     * @param experienceLevel
	     * @return the number of species requiring the given experience level
	     */
	    public static int countByLevel(GameEnvironment gameEnvironment, int experienceLevel) {
	        List<FishSpecies> list = loadAll(gameEnvironment);
	        int result = 0;
	        for (FishSpecies species : list) {
	            if (species.requiredExperience == experienceLevel) {
	                result++;
	            }
	        }
	        return result;
	    }

		public static int countByTrophy(GameEnvironment gameEnvironment, Achievement achievement) {
			List<FishSpecies> list = loadAll(gameEnvironment);
			int result = 0;
			for (FishSpecies species : list) {
				if (species.trophy == achievement) {
					result++;
				}
			}
			return result;
		}

	    /**
	     * @param kind
	     * @return the species with the given kind
	     */
	    public static FishSpecies findByKind(SpeciesKind kind, GameEnvironment gameEnvironment) {
	        List<FishSpecies> list = loadAll(gameEnvironment);
	        for (FishSpecies species : list) {
	            if (species.kind == kind) {
	                return species;
	            }
	        }
	        // Null when no species has this kind.
	        return null;
	    }
	    
	    
	    /**
	     * @param waterType
	     * @return all species accepted by the given water type
	     */
	    public static List<FishSpecies> listForCategory(Habitat waterType, GameEnvironment gameEnvironment) {
	        List<FishSpecies> list = loadAll(gameEnvironment);
	        List<FishSpecies> filterSpecies = new ArrayList<FishSpecies>();
	        for (FishSpecies species : list) {
	            // Premium species are left out even when the water type fits.
	            if (!species.isPremium() && species.waterType.accepts(waterType)) {
	                filterSpecies.add(species);
	            }
	        }
	        return filterSpecies;
	    }
	    
	    /**
	     * @param onlyFree if true the list is filtered for free species
	     * @return the filtered list of species
	     */
	    public static List<FishSpecies> listFiltered(boolean onlyFree, GameEnvironment gameEnvironment) {
	        List<FishSpecies> list = loadAll(gameEnvironment);
	        List<FishSpecies> listResult = new ArrayList<FishSpecies>();
	        for (FishSpecies species : list) {
	            if (onlyFree && species.isPremium()) {
	                continue;
	            }
	            listResult.add(species);
	        }
	        return listResult;
	    }

	    private void buildSpheres(int[] collSpheres) {
	        int spheresCount = collSpheres.length / 4;
	        this.collSpheres = new BoundingSphere[spheresCount];
	        for (int i = 0; i < spheresCount; i++) {
	            int k = i * 4;
	            this.collSpheres[i] = new BoundingSphere(collSpheres[k], collSpheres[k + 1], collSpheres[k + 2], collSpheres[k + 3]);
	        }
	    }

	    private static List<FishSpecies> loadAll(GameEnvironment gameEnvironment) {
	        if (allSpecies == null) {
	            allSpecies = gameEnvironment.getGameData().loadSpecies(gameEnvironment);
	        }
	        return allSpecies;
	    }
	    
	    /**
	     * @return the result of checking the constraints for buying the fish to be placed
	     */
	    public final PlacementResult buyStatus(GameEnvironment gameEnvironment) {
    		// Sandboxed games always report EXPERIENCE_NEEDED, before any other check.
    		if (gameEnvironment.isSandboxed()) {
    			return PlacementResult.EXPERIENCE_NEEDED;
    		}
    		// Checks run in a fixed order and only the first failure is reported.
    		if (GameSession.getGame().getSelectedAquarium().getDecorCount() >= GameSession.getGame().getSelectedAquarium().getMaxDecor()) {
    			return PlacementResult.TANK_FULL;
    		}
    		if (!waterType.accepts(GameSession.getGame().getSelectedAquarium().getWaterType())) {
    			return PlacementResult.WATERTYPE_INCOMPATIBLE;
    		}
    		if (GameSession.getGame().getLevel() < requiredExperience) {
    			return PlacementResult.EXPERIENCE_NEEDED;
    		}
    		if (!(GameSession.getGame().currentWallet().covers(price))) {
    			return price.getCurrency() == CurrencyType.COIN ? PlacementResult.COINS_NEEDED : PlacementResult.COWRIES_NEEDED;
    		}
    		if(!GameSession.hasMilestone(trophy)) {
    			return PlacementResult.TROPHY_NEEDED;
    		}
    		return PlacementResult.SUCCESS;
	    }
	    
	    
	    /**
	     * @return the lazily created model bounds
	     */
	    public final ModelBounds getDisplay() {
	        if (display == null) {
	            display = new ModelBounds(this);
	        }
	        return display;
	    }

	    /**
	     * @return the kind
	     */
	    public final SpeciesKind getKind() {
	        return kind;
	    }

	    /**
	     * @return the name
	     */
	    public final String getName() {
	        return name;
	    }

	    /**
	     * @return the water type
	     */
	    public final WaterType getWaterType() {
	        return waterType;
	    }

	    /**
	     * @return the scaleMin
	     */
	    public final float getScaleMin() {
	        return scaleMin;
	    }

	    /**
	     * @return the scaleMax
	     */
	    public final float getScaleMax() {
	        return scaleMax;
	    }

	    /**
	     * @return the collSpheres
	     */
	    public final BoundingSphere[] getCollSpheres() {
	        return collSpheres;
	    }

	    /**
	     *
	     * @return the amount the user has to pay in order to buy the specific species
	     */
	    public final Price getPrice() {
	    	return price;
	    }
	    
	    /**
	     *
	     * @return the price in coins the species sells for
	     */
	    public final Price getSellPrice() {
	        Price price = getPrice();
	        float factor = 0.75f;
	        // Sells for 75% in coins; cowries convert at ten coins each, e.g. 4 cowries give 30
	        // coins, and truncation rounds down.
	        int value = price.getCurrency() == CurrencyType.COIN ? ((int) (factor * price.getAmount())) : ((int) (((factor * price.getAmount()) * 10.0F)));

			return new Price(value, CurrencyType.COIN);
	    }

		/**
		 * @return the trophy
		 */
		public final Achievement getTrophy() {
			return trophy;
		}

		/**
		 * @return the sortId
		 */
		public final int getSortId() {
			return sortId;
		}

		/**
		 * @return the requiredExperience
		 */
		public final int getRequiredExperience() {
			return requiredExperience;
		}

		/**
		 * @return true if the species is of the premium kind
		 */
		public final boolean isPremium() {
			// Premium means kind H2, which is also the kind drawn as a bubble system.
			return getKind() == SpeciesKind.H2;
		}
}
