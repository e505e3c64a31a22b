package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

import java.util.List;

/**
 * provides the species allowed
 *
 */
public abstract class SpeciesProvider {

/**
 * Called once by FishSpecies to fill its cached list.
 */
protected abstract List<FishSpecies> loadSpecies(GameEnvironment gameEnvironment);
}
