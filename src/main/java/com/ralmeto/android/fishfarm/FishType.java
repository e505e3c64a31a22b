/*
 * Describes one species of fish (habitat, speed, prices, growth and feeding constants, rarity, and
 * how to build its sprite and movement) and keeps a shared static list of all types. Whichever
 * static lookup runs first loads the list from the settings, and every later lookup reuses it.
 * Fish reads points, value and capacity to drive mood, and priceFor turns mood into a sale price.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.androidutilities.exceptions.ParameterException;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.BodyType;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.FishKind;
import com.ralmeto.android.fishfarm.model.FishKind2;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.NoneOption;
import com.ralmeto.android.fishfarm.opengl.fish.FishFactory;
import com.ralmeto.android.fishfarm.opengl.fish.FishSprite;

import java.util.ArrayList;
import java.util.List;

public final class FishType {
	
	/**
	 * Loaded once and never reloaded. listAll hands out this same list, so any change a caller
	 * makes is seen by every lookup.
	 */
	static List<FishType> all;

	/**
	 * Only one purchase currency may be set, and nonzero coin and cowry amounts together are
	 * rejected. The unlockLevel field takes decorWanted, while groupId takes the unlockLevel
	 * argument.
	 */
	public FishType(Habitat sizeClass, String name, float speed, int buyForCoins, int buyForCowries, int coinPrice, int premiumCoinPrice,
			int unlockLevel, float value, float points, float capacity, Achievement rarity, NoneOption unlock, FishKind2 fishKind,
			int decorWanted, BodyType Bodywork, FishKind renderClass, int renderIndex) throws ParameterException {
		if(buyForCoins != 0 && buyForCowries != 0) {
			throw new ParameterException("buyForCoinsAmount, buyForCowriesAmount", "must not both be unequal to zero");
		}
		
		this.sizeClass = sizeClass;
		this.kind = fishKind;
		this.displayName = name;
		this.speed = speed;
		this.unlockLevel = decorWanted;
		this.renderType = renderClass;
		this.movement = Bodywork;
		this.renderIndex = renderIndex;
		
		// The base price uses coins when buyForCoins is nonzero and cowries otherwise; with both
		// zero it is 0 cowries.
		int price = buyForCowries;
		if(buyForCoins != 0) {
			price = buyForCoins;
		}
		this.basePrice = new Price(price, buyForCoins != 0 ? CurrencyType.COIN : CurrencyType.COWRY);
		this.coinPrice = new Price(coinPrice, CurrencyType.COIN);
		this.premiumPrice = new Price(premiumCoinPrice, CurrencyType.COIN);
		
		this.groupId = unlockLevel;
		this.capacity = capacity;
		this.value = value;
		this.points = points;
		this.rarity = rarity;
		this.group = unlock;
	}

	/**
	 * Capacity defaults to unlockLevel + 1, so unlockLevel 3 gives capacity 4.
	 */
	public FishType(Habitat sizeClass, String name, float speed, int buyForCoins, int buyForCowries, int coinPrice, int premiumCoinPrice,
			int unlockLevel, float value, float points, Achievement rarity, NoneOption unlock, FishKind2 fishKind,
			int decorWanted, BodyType Bodywork, FishKind renderClass, int renderIndex) throws ParameterException {
		this(sizeClass, name, speed, buyForCoins, buyForCowries, coinPrice, premiumCoinPrice, unlockLevel, value, points, unlockLevel+1,
				rarity, unlock, fishKind, decorWanted, Bodywork, renderClass, renderIndex);
	}

	public static int countWithUnlock(GameEnvironment context, int groupId) {
		if (all == null) {
			all = context.getSettings().loadFishTypes(context);
		}

		int count = 0;
		for (FishType type : all) {
			if (type.groupId == groupId) {
				count++;
			}
		}
		return count;
	}

	public static int countWithRarity(GameEnvironment context, Achievement rarity) {
		if (all == null) {
			all = context.getSettings().loadFishTypes(context);
		}

		int count = 0;
		for (FishType all : all) {
			if (all.rarity == rarity) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Null entries are skipped, and an unknown kind falls back to the first type, so the list must
	 * not be empty.
	 */
	public static FishType findByKind(FishKind2 kind, GameEnvironment context) {
		if (all == null) {
			all = context.getSettings().loadFishTypes(context);
		}

		for (FishType type : all) {
			if (type != null && type.kind == kind) {
				return type;
			}
		}
		return all.get(0);
	}

	public static List<FishType> listBySizeClass(Habitat sizeClass, GameEnvironment context) {
		if (all == null) {
			all = context.getSettings().loadFishTypes(context);
		}
		List<FishType> types = new ArrayList<FishType>();

		for (final FishType type : all) {
			if (sizeClass == type.sizeClass) {
				types.add(type);
			}
		}

		return types;
	}

	public static List<FishType> listAll(GameEnvironment context) {
		if (all == null) {
			all = context.getSettings().loadFishTypes(context);
		}

		return all;
	}

	public final Price getBasePrice() {
		return basePrice;
	}

	/**
	 * For a multiplier below 0.5 (the growth phase), the price is the coin price scaled by mood.
	 * Otherwise it is the coin price scaled from 0 at 0.5 to full at 1, plus the base price in
	 * coins scaled by mood. With a coin price of 100 and a base of 50 coins, mood 0.25 gives 25,
	 * and mood 0.75 gives 50 + 37.5, truncated to 87.
	 */
	public final Price priceFor(float multiplier) {
		Price cPrice = coinPrice;
		Price bPrice = basePrice;

		if (Fish.isLow(multiplier)) {
			return new Price((int) (cPrice.getAmount() * multiplier), cPrice.getCurrency());
		} else {
			float base = cPrice.getAmount() * (2f * (multiplier - 0.5f));
			// cowries count ten coins each
			int basePrice = bPrice.getCurrency() == CurrencyType.COIN ? bPrice.getAmount() : 10 * bPrice.getAmount();
			return new Price((int) (base + basePrice * multiplier), CurrencyType.COIN);
		}

	}

	public final FishSprite createRenderer(Fish fish, GameEnvironment context) {
		return FishFactory.create(fish, renderType, renderIndex, context);
	}

	/**
	 * Only RAY gets RayBehavior; every other body type gets StandardBehavior.
	 */
	public final FishBehavior createMovement(Fish fish, GameEnvironment context) {
		switch(movement) {
		case RAY:
			return new RayBehavior(fish, context);
		default:
			return new StandardBehavior(fish, context);
		}
	}

	public final Price getCoinPrice() {
		return coinPrice;
	}

	public final Price getFullPrice() {
		return priceFor(1f);
	}

	public final float getCapacity() {
		return capacity;
	}

	/**
	 * Twenty percent above capacity.
	 */
	public final float getCapacityLimit() {
		return capacity * 1.2f;
	}

	public final Price getPremiumPrice() {
		return premiumPrice;
	}

	public final Achievement getRarity() {
		return rarity;
	}

	public final int getUnlockLevel() {
		return unlockLevel;
	}

	public final float getPoints() {
		return points;
	}

	public final float getSpeed() {
		return speed;
	}

	public final FishKind2 getKind() {
		return kind;
	}

	public final String getName() {
		return displayName;
	}

	public final Habitat getSizeClass() {
		return sizeClass;
	}

	public final float getValue() {
		return value;
	}

	public final int getGroupId() {
		return groupId;
	}

	private String displayName;

	private FishKind2 kind;
	
	private Habitat sizeClass;
	
	private BodyType movement;

	private int unlockLevel;

	private Price basePrice;
	
	private int renderIndex;
	
	private Price coinPrice;

	private Price premiumPrice;

	private float speed;
	
	private FishKind renderType;
	
	private NoneOption group;
	
	private float value;
	
	private int groupId;

	private float capacity;
	
	private float points;

	private Achievement rarity;
	
}
