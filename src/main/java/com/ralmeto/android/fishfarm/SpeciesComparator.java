package com.ralmeto.android.fishfarm;

import java.util.Comparator;

/**
 * compares fish species by their cost and the required experience to buy the species
 *
 */
final class SpeciesComparator implements Comparator {

	final SpeciesProvider provider;

	SpeciesComparator(SpeciesProvider speciesProvider) {
		this.provider = speciesProvider;
	}

	@Override
	public final int compare(Object o, Object o1) {
		FishSpecies f1 = (FishSpecies) o;
		FishSpecies f2 = (FishSpecies) o1;
		if (f1 == null) {
			if (f2 != null) {
				return -1;
			}
			return 0;
		}
		if (f2 == null) {
			return 1;
		}
		if (f1.getRequiredExperience() > f2.getRequiredExperience()) {
			return 1;
		}
		if (f1.getRequiredExperience() < f2.getRequiredExperience()) {
			return -1;
		}
		if (f1.getPrice().covers(f2.getPrice())) {
			return 1;
		}
		if (f2.getPrice().covers(f1.getPrice())) {
			return -1;
		}
		return 0;
	}
}
