/*
 * Builds the fixed catalog of 91 decoration definitions as FishSpecies objects once, then hands
 * the same sorted list to every caller. loadSpecies checks the static cache. On first use it
 * allocates an array and has fillSpeciesArray construct every entry, with names looked up through
 * the given GameEnvironment's resources. It then wraps the array as a list and sorts it in place
 * with a SpeciesComparator built from this provider. Later calls skip all of that and return the
 * cached list, so the environment passed on the first successful call fixes the names for as long
 * as the cache holds.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.androidutilities.exceptions.ParameterException;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.SpeciesKind;
import com.ralmeto.android.fishfarm.model.WaterType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Supplies decoration definitions through the SpeciesProvider hook loadSpecies. Being final, the
 * class cannot be subclassed to swap or extend the table.
 */
public final class DecoItemCatalog extends SpeciesProvider {	
	/**
	 * Static cache shared by every instance: null until the first successful load, then the sorted
	 * list backed by the 91-slot array. It is package-visible and non-final, so code in this
	 * package can read or replace it. Setting it back to null makes the next loadSpecies call
	 * rebuild the whole table, names included.
	 */
	static List<FishSpecies> definitions = null;
	
	/**
	 * Returns the cached list and builds it only on the first call. The result is a fixed-size
	 * view from Arrays.asList: add or remove on it throw UnsupportedOperationException, while set
	 * or sort would change the list that every other caller receives.
	 */
	@Override
	protected final List<FishSpecies> loadSpecies(GameEnvironment gameEnvironment) {
		// The null check is the only guard on the rebuild. Once the cache is filled, the
		// gameEnvironment argument of later calls is not read at all.
		if (DecoItemCatalog.definitions == null) {
			try {
				// The 91 slots match indexes 0 to 90 assigned in fillSpeciesArray. A new entry
				// needs both a larger size here and its own index there. Writing past the end
				// throws ArrayIndexOutOfBoundsException, and a slot left unassigned puts a null
				// into the list that the comparator would then receive.
				FishSpecies[] speciesArray  = new FishSpecies[91];
				
				// If any entry is rejected with ParameterException, the array is left partly
				// filled and discarded. Because the cache is assigned only after this call
				// returns, it stays null and the next call starts again from scratch.
				fillSpeciesArray(speciesArray, gameEnvironment);
				
				// Arrays.asList wraps the array without copying, so the sort below reorders the
				// array as well. The cache field is set before the sort runs, so if the sort
				// throws, the field keeps the unsorted list.
				DecoItemCatalog.definitions = Arrays.asList(speciesArray);
			} catch (ParameterException ex) {
				// Converts the checked ParameterException into an unchecked RuntimeException,
				// because loadSpecies declares no checked exceptions. The original exception is
				// kept as the cause for diagnosis.
				throw new RuntimeException("Incorrect DecoItemDefinition", ex);
			}
		
			// Sorts in place, only on the building call, with a comparator built from this
			// provider. Callers therefore see the comparator's order, not the declaration order
			// used for the indexes below.
			Collections.sort(DecoItemCatalog.definitions, new SpeciesComparator(this));
		}
		
		// Every call after the first returns this same list instance.
		return DecoItemCatalog.definitions;
	}

	// Fills the definitions in declaration order; the caller sorts them afterwards.
	private void fillSpeciesArray(FishSpecies[] speciesArray, GameEnvironment gameEnvironment) throws ParameterException {
		// Each entry passes, in order: a drawable id, the matching SpeciesKind, a name string read
		// through the environment's resources, three integers, a WaterType, an Achievement, an int
		// array and two floats. Of the first two integers, each entry sets at most one to a
		// nonzero value, e.g. 900 and 0 here, 0 and 5 at index 6. The int arrays hold four, eight
		// or twelve values.
		speciesArray[  0] = new FishSpecies(DrawableIds.decoA, SpeciesKind.A, gameEnvironment.getResources().getString(StringIds.decoNameA), 900, 0, 7, WaterType.SALT, Achievement.NONE, new int[] {0, 95, 0, 100}, 200.0f, 200.0f);
		speciesArray[  1] = new FishSpecies(DrawableIds.decoB, SpeciesKind.B, gameEnvironment.getResources().getString(StringIds.decoNameB), 200, 0, 3, WaterType.SALT, Achievement.NONE, new int[] {0, 45, 0, 80}, 180.0f, 120.0f);
		// Eight-value array made of two groups of four whose first values mirror each other, -18
		// and 18. The same layout recurs at index 5 with -16 and 16.
		speciesArray[  2] = new FishSpecies(DrawableIds.decoC, SpeciesKind.C, gameEnvironment.getResources().getString(StringIds.decoNameC), 60, 0, 1, WaterType.SALT, Achievement.NONE, new int[] {-18, 0, 0, 35, 18, 0, 0, 35}, 125.0f, 50.0f);
		speciesArray[  3] = new FishSpecies(DrawableIds.decoD, SpeciesKind.D, gameEnvironment.getResources().getString(StringIds.decoNameD), 500, 0, 5, WaterType.SALT, Achievement.NONE, new int[] {0, 75, 0, 75}, 200.0f, 150.0f);
		speciesArray[  4] = new FishSpecies(DrawableIds.decoE, SpeciesKind.E, gameEnvironment.getResources().getString(StringIds.decoNameE), 700, 0, 6, WaterType.SALT, Achievement.NONE, new int[] {0, 75, 0, 75}, 200.0f, 150.0f);
		speciesArray[  5] = new FishSpecies(DrawableIds.decoF, SpeciesKind.F, gameEnvironment.getResources().getString(StringIds.decoNameF), 30, 0, 0, WaterType.SALT, Achievement.NONE, new int[] {-16, 0, 0, 38, 16, 0, 0, 38}, 120.0f, 40.0f);
		// First entry with a zero first integer and a nonzero second one (5). This form recurs
		// throughout the table, e.g. at indexes 7, 8 and 12.
		speciesArray[  6] = new FishSpecies(DrawableIds.decoG, SpeciesKind.G, gameEnvironment.getResources().getString(StringIds.decoNameG), 0, 5, 2, WaterType.SALT, Achievement.NONE, new int[] {0, 42, 0, 45}, 100.0f, 90.0f);
		speciesArray[  7] = new FishSpecies(DrawableIds.decoH, SpeciesKind.H, gameEnvironment.getResources().getString(StringIds.decoNameH), 0, 40, 6, WaterType.SALT, Achievement.NONE, new int[] {0, 45, 0, 55}, 128.0f, 100.0f);
		speciesArray[  8] = new FishSpecies(DrawableIds.decoI, SpeciesKind.I, gameEnvironment.getResources().getString(StringIds.decoNameI), 0, 12, 3, WaterType.SALT, Achievement.NONE, new int[] {-20, 30, 0, 50, 20, 30, 0, 50}, 140.0f, 90.0f);
		speciesArray[  9] = new FishSpecies(DrawableIds.decoJ, SpeciesKind.J, gameEnvironment.getResources().getString(StringIds.decoNameJ), 100, 0, 2, WaterType.SALT, Achievement.NONE, new int[] {0, 58, 0, 61}, 128.0f, 128.0f);
		speciesArray[ 10] = new FishSpecies(DrawableIds.decoK, SpeciesKind.K, gameEnvironment.getResources().getString(StringIds.decoNameK), 60, 0, 1, WaterType.SALT, Achievement.NONE, new int[] {0, 30, 0, 50}, 100.0f, 80.0f);
		// First SALTFRESH entry. From here the table alternates between runs of SALT and SALTFRESH
		// entries up to index 39.
		speciesArray[ 11] = new FishSpecies(DrawableIds.decoL, SpeciesKind.L, gameEnvironment.getResources().getString(StringIds.decoNameL), 400, 0, 7, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 80, 0, 95, 0, 160, 0, 60}, 190.0f, 200.0f);
		speciesArray[ 12] = new FishSpecies(DrawableIds.decoM, SpeciesKind.M, gameEnvironment.getResources().getString(StringIds.decoNameM), 0, 20, 8, WaterType.SALTFRESH, Achievement.NONE, new int[] {-10, 65, 0, 75, 10, 110, 0, 70}, 180.0f, 190.0f);
		// Index 13 and index 80 share the array shape {x, 30, 0, 53, y, 92, 0, 45} and the floats
		// 120 and 140. They differ only in x and y: 5 and -5 here, 0 and 0 at index 80.
		speciesArray[ 13] = new FishSpecies(DrawableIds.decoN, SpeciesKind.N, gameEnvironment.getResources().getString(StringIds.decoNameN), 10, 0, 0, WaterType.SALTFRESH, Achievement.NONE, new int[] {5, 30, 0, 53, -5, 92, 0, 45}, 120.0f, 140.0f);
		speciesArray[ 14] = new FishSpecies(DrawableIds.decoO, SpeciesKind.O, gameEnvironment.getResources().getString(StringIds.decoNameO), 600, 0, 9, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 40, 0, 80, 15, 160, 0, 60}, 160.0f, 220.0f);
		speciesArray[ 15] = new FishSpecies(DrawableIds.decoP, SpeciesKind.P, gameEnvironment.getResources().getString(StringIds.decoNameP), 0, 25, 4, WaterType.SALT, Achievement.NONE, new int[] {0, 40, 0, 40}, 80.0f, 80.0f);
		speciesArray[ 16] = new FishSpecies(DrawableIds.decoQ, SpeciesKind.Q, gameEnvironment.getResources().getString(StringIds.decoNameQ), 100, 0, 4, WaterType.SALT, Achievement.NONE, new int[] {0, 35, 0, 40}, 80.0f, 75.0f);
		speciesArray[ 17] = new FishSpecies(DrawableIds.decoR, SpeciesKind.R, gameEnvironment.getResources().getString(StringIds.decoNameR), 0, 10, 5, WaterType.SALT, Achievement.NONE, new int[] {0, 20, 0, 40}, 80.0f, 60.0f);
		speciesArray[ 18] = new FishSpecies(DrawableIds.decoS, SpeciesKind.S, gameEnvironment.getResources().getString(StringIds.decoNameS), 0, 55, 8, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 64, 0, 64}, 128.0f, 128.0f);
		speciesArray[ 19] = new FishSpecies(DrawableIds.decoT, SpeciesKind.T, gameEnvironment.getResources().getString(StringIds.decoNameT), 900, 0, 9, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 68, 0, 68}, 136.0f, 136.0f);
		speciesArray[ 20] = new FishSpecies(DrawableIds.decoU, SpeciesKind.U, gameEnvironment.getResources().getString(StringIds.decoNameU), 2000, 0, 18, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 100, 0, 100}, 200.0f, 200.0f);
		speciesArray[ 21] = new FishSpecies(DrawableIds.decoV, SpeciesKind.V, gameEnvironment.getResources().getString(StringIds.decoNameV), 0, 100, 10, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 31, 0, 64}, 128.0f, 95.0f);
		speciesArray[ 22] = new FishSpecies(DrawableIds.decoW, SpeciesKind.W, gameEnvironment.getResources().getString(StringIds.decoNameW), 0, 200, 17, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 20, 0, 128}, 256.0f, 195.0f);
		// Negative values such as the -10 here are passed through unchanged; this class makes no
		// range check of its own.
		speciesArray[ 23] = new FishSpecies(DrawableIds.decoX, SpeciesKind.X, gameEnvironment.getResources().getString(StringIds.decoNameX), 1500, 0, 11, WaterType.SALTFRESH, Achievement.NONE, new int[] {10, -10, 0, 110}, 200.0f, 100.0f);
		speciesArray[ 24] = new FishSpecies(DrawableIds.decoY, SpeciesKind.Y, gameEnvironment.getResources().getString(StringIds.decoNameY), 250, 0, 12, WaterType.SALT, Achievement.NONE, new int[] {0, 16, 0, 64}, 128.0f, 80.0f);
		speciesArray[ 25] = new FishSpecies(DrawableIds.decoZ, SpeciesKind.Z, gameEnvironment.getResources().getString(StringIds.decoNameZ), 0, 100, 12, WaterType.SALT, Achievement.NONE, new int[] {0, 26, 0, 64}, 128.0f, 90.0f);
		speciesArray[ 26] = new FishSpecies(DrawableIds.decoA1, SpeciesKind.A1, gameEnvironment.getResources().getString(StringIds.decoNameA1), 0, 100, 13, WaterType.SALT, Achievement.NONE, new int[] {0, 70, 0, 70}, 140.0f, 140.0f);
		speciesArray[ 27] = new FishSpecies(DrawableIds.decoA2, SpeciesKind.A2, gameEnvironment.getResources().getString(StringIds.decoNameA2), 350, 0, 13, WaterType.SALT, Achievement.NONE, new int[] {0, 58, 0, 75}, 150.0f, 128.0f);
		speciesArray[ 28] = new FishSpecies(DrawableIds.decoA3, SpeciesKind.A3, gameEnvironment.getResources().getString(StringIds.decoNameA3), 300, 0, 14, WaterType.SALT, Achievement.NONE, new int[] {0, 15, 0, 65}, 130.0f, 85.0f);
		speciesArray[ 29] = new FishSpecies(DrawableIds.decoA4, SpeciesKind.A4, gameEnvironment.getResources().getString(StringIds.decoNameA4), 200, 0, 15, WaterType.SALT, Achievement.NONE, new int[] {0, 15, 0, 40}, 80.0f, 55.0f);
		speciesArray[ 30] = new FishSpecies(DrawableIds.decoA5, SpeciesKind.A5, gameEnvironment.getResources().getString(StringIds.decoNameA5), 540, 0, 16, WaterType.SALT, Achievement.NONE, new int[] {0, 28, 0, 100}, 200.0f, 128.0f);
		speciesArray[ 31] = new FishSpecies(DrawableIds.decoA6, SpeciesKind.A6, gameEnvironment.getResources().getString(StringIds.decoNameA6), 0, 100, 11, WaterType.SALT, Achievement.NONE, new int[] {0, 20, 0, 60}, 120.0f, 80.0f);
		speciesArray[ 32] = new FishSpecies(DrawableIds.decoA7, SpeciesKind.A7, gameEnvironment.getResources().getString(StringIds.decoNameA7), 500, 0, 10, WaterType.SALT, Achievement.NONE, new int[] {0, 58, 0, 70}, 140.0f, 128.0f);
		// Index 33 is one of the few four-value arrays whose first value is nonzero (5); others
		// are index 23 (10) and index 85 (10).
		speciesArray[ 33] = new FishSpecies(DrawableIds.decoA8, SpeciesKind.A8, gameEnvironment.getResources().getString(StringIds.decoNameA8), 0, 100, 19, WaterType.SALT, Achievement.NONE, new int[] {5, 55, 0, 68}, 130.0f, 130.0f);
		speciesArray[ 34] = new FishSpecies(DrawableIds.decoA9, SpeciesKind.A9, gameEnvironment.getResources().getString(StringIds.decoNameA9), 0, 120, 21, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 40, 0, 75, 0, 156, 0, 70}, 140.0f, 220.0f);
		speciesArray[ 35] = new FishSpecies(DrawableIds.decoB1, SpeciesKind.B1, gameEnvironment.getResources().getString(StringIds.decoNameB1), 0, 150, 22, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 50, 0, 120}, 240.0f, 170.0f);
		speciesArray[ 36] = new FishSpecies(DrawableIds.decoB2, SpeciesKind.B2, gameEnvironment.getResources().getString(StringIds.decoNameB2), 2000, 0, 24, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 20, 0, 120}, 240.0f, 140.0f);
		speciesArray[ 37] = new FishSpecies(DrawableIds.decoB3, SpeciesKind.B3, gameEnvironment.getResources().getString(StringIds.decoNameB3), 900, 0, 23, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 45, 0, 55}, 100.0f, 100.0f);
		// Twelve-value array made of three groups of four, with first values -80, 80 and 0. It is
		// the only such array outside indexes 52 to 56.
		speciesArray[ 38] = new FishSpecies(DrawableIds.decoB4, SpeciesKind.B4, gameEnvironment.getResources().getString(StringIds.decoNameB4), 0, 200, 25, WaterType.SALTFRESH, Achievement.NONE, new int[] {-80, 0, 0, 60, 80, 5, 0, 60, 0, 20, 0, 60}, 280.0f, 80.0f);
		speciesArray[ 39] = new FishSpecies(DrawableIds.decoB5, SpeciesKind.B5, gameEnvironment.getResources().getString(StringIds.decoNameB5), 600, 0, 20, WaterType.SALT, Achievement.NONE, new int[] {0, 50, 0, 60}, 120.0f, 110.0f);
		// Indexes 40 to 51 form the longest run using WaterType.FRESH. Later FRESH entries appear
		// only at 66, 67 and 82 to 84.
		speciesArray[ 40] = new FishSpecies(DrawableIds.decoB6, SpeciesKind.B6, gameEnvironment.getResources().getString(StringIds.decoNameB6), 220, 0, 5, WaterType.FRESH, Achievement.NONE, new int[] {0, 125, 0, 75, 0, 50, 0, 50}, 150.0f, 200.0f);
		speciesArray[ 41] = new FishSpecies(DrawableIds.decoB7, SpeciesKind.B7, gameEnvironment.getResources().getString(StringIds.decoNameB7), 400, 0, 13, WaterType.FRESH, Achievement.NONE, new int[] {0, 140, 0, 70, 0, 50, 0, 50}, 140.0f, 210.0f);
		speciesArray[ 42] = new FishSpecies(DrawableIds.decoB8, SpeciesKind.B8, gameEnvironment.getResources().getString(StringIds.decoNameB8), 140, 0, 3, WaterType.FRESH, Achievement.NONE, new int[] {0, 70, 0, 70}, 150.0f, 130.0f);
		speciesArray[ 43] = new FishSpecies(DrawableIds.decoB9, SpeciesKind.B9, gameEnvironment.getResources().getString(StringIds.decoNameB9), 90, 0, 1, WaterType.FRESH, Achievement.NONE, new int[] {0, 60, 0, 60}, 120.0f, 120.0f);
		speciesArray[ 44] = new FishSpecies(DrawableIds.decoC1, SpeciesKind.C1, gameEnvironment.getResources().getString(StringIds.decoNameC1), 900, 0, 15, WaterType.FRESH, Achievement.NONE, new int[] {0, 100, 0, 100}, 200.0f, 200.0f);
		speciesArray[ 45] = new FishSpecies(DrawableIds.decoC2, SpeciesKind.C2, gameEnvironment.getResources().getString(StringIds.decoNameC2), 0, 60, 21, WaterType.FRESH, Achievement.NONE, new int[] {0, 180, 0, 80, 0, 30, 0, 75}, 200.0f, 260.0f);
		speciesArray[ 46] = new FishSpecies(DrawableIds.decoC3, SpeciesKind.C3, gameEnvironment.getResources().getString(StringIds.decoNameC3), 0, 50, 17, WaterType.FRESH, Achievement.NONE, new int[] {0, 100, 0, 100}, 220.0f, 200.0f);
		speciesArray[ 47] = new FishSpecies(DrawableIds.decoC4, SpeciesKind.C4, gameEnvironment.getResources().getString(StringIds.decoNameC4), 450, 0, 7, WaterType.FRESH, Achievement.NONE, new int[] {0, 135, 0, 85, 0, 40, 0, 40}, 180.0f, 225.0f);
		speciesArray[ 48] = new FishSpecies(DrawableIds.decoC5, SpeciesKind.C5, gameEnvironment.getResources().getString(StringIds.decoNameC5), 800, 0, 23, WaterType.FRESH, Achievement.NONE, new int[] {0, 100, 0, 100}, 200.0f, 208.0f);
		speciesArray[ 49] = new FishSpecies(DrawableIds.decoC6, SpeciesKind.C6, gameEnvironment.getResources().getString(StringIds.decoNameC6), 0, 56, 19, WaterType.FRESH, Achievement.NONE, new int[] {0, 100, 0, 100}, 190.0f, 210.0f);
		speciesArray[ 50] = new FishSpecies(DrawableIds.decoC7, SpeciesKind.C7, gameEnvironment.getResources().getString(StringIds.decoNameC7), 600, 0, 9, WaterType.FRESH, Achievement.NONE, new int[] {0, 100, 0, 90}, 200.0f, 200.0f);
		speciesArray[ 51] = new FishSpecies(DrawableIds.decoC8, SpeciesKind.C8, gameEnvironment.getResources().getString(StringIds.decoNameC8), 600, 0, 11, WaterType.FRESH, Achievement.NONE, new int[] {-20, 100, 0, 90}, 200.0f, 220.0f);
		// Indexes 52 to 56 each carry a twelve-value array of three groups of four and all use
		// SALTFRESH. Index 57 returns to eight values.
		speciesArray[ 52] = new FishSpecies(DrawableIds.decoC9, SpeciesKind.C9, gameEnvironment.getResources().getString(StringIds.decoNameC9), 0, 300, 29, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 40, 0, 48, 0, 120, 0, 48, 0, 200, 0, 48}, 97.0f, 260.0f);
		speciesArray[ 53] = new FishSpecies(DrawableIds.decoD1, SpeciesKind.D1, gameEnvironment.getResources().getString(StringIds.decoNameD1), 2500, 0, 27, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 35, 0, 39, 0, 110, 0, 39, -10, 175, 0, 30}, 76.0f, 241.0f);
		// Index 54 holds the largest first integer in the table, 3500.
		speciesArray[ 54] = new FishSpecies(DrawableIds.decoD2, SpeciesKind.D2, gameEnvironment.getResources().getString(StringIds.decoNameD2), 3500, 0, 30, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 40, 0, 42, 0, 115, 0, 42, -10, 188, 0, 35}, 83.0f, 245.0f);
		speciesArray[ 55] = new FishSpecies(DrawableIds.decoD3, SpeciesKind.D3, gameEnvironment.getResources().getString(StringIds.decoNameD3), 0, 300, 32, WaterType.SALTFRESH, Achievement.NONE, new int[] {-3, 40, 0, 40, -3, 110, 0, 40, -3, 180, 0, 40}, 85.0f, 220.0f);
		speciesArray[ 56] = new FishSpecies(DrawableIds.decoD4, SpeciesKind.D4, gameEnvironment.getResources().getString(StringIds.decoNameD4), 3000, 0, 34, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 40, 0, 40, 0, 110, 0, 40, 0, 180, 0, 30}, 86.0f, 220.0f);
		speciesArray[ 57] = new FishSpecies(DrawableIds.decoD5, SpeciesKind.D5, gameEnvironment.getResources().getString(StringIds.decoNameD5), 0, 250, 36, WaterType.SALTFRESH, Achievement.NONE, new int[] {-6, 44, 0, 49, -6, 150, 0, 65}, 125.0f, 210.0f);
		// First entry whose Achievement is not NONE; every entry at indexes 0 to 57 uses NONE.
		// From here on HAPPY and the other Achievement constants appear mixed with NONE.
		speciesArray[ 58] = new FishSpecies(DrawableIds.decoD6, SpeciesKind.D6, gameEnvironment.getResources().getString(StringIds.decoNameD6), 1200, 0, 44, WaterType.SALT, Achievement.HAPPY, new int[] {0, 30, 0, 64}, 128.0f, 95.0f);
		speciesArray[ 59] = new FishSpecies(DrawableIds.decoD7, SpeciesKind.D7, gameEnvironment.getResources().getString(StringIds.decoNameD7), 0, 150, 46, WaterType.SALT, Achievement.HAPPY, new int[] {0, 20, 0, 70}, 140.0f, 90.0f);
		speciesArray[ 60] = new FishSpecies(DrawableIds.decoD8, SpeciesKind.D8, gameEnvironment.getResources().getString(StringIds.decoNameD8), 1300, 0, 48, WaterType.SALT, Achievement.HAPPY, new int[] {0, 40, 0, 55}, 110.0f, 95.0f);
		speciesArray[ 61] = new FishSpecies(DrawableIds.decoD9, SpeciesKind.D9, gameEnvironment.getResources().getString(StringIds.decoNameD9), 0, 180, 50, WaterType.SALT, Achievement.NONE, new int[] {0, 40, 0, 70}, 140.0f, 110.0f);
		speciesArray[ 62] = new FishSpecies(DrawableIds.decoE1, SpeciesKind.E1, gameEnvironment.getResources().getString(StringIds.decoNameE1), 2500, 0, 52, WaterType.SALT, Achievement.HAPPY, new int[] {0, 70, 0, 70}, 140.0f, 140.0f);
		speciesArray[ 63] = new FishSpecies(DrawableIds.decoE2, SpeciesKind.E2, gameEnvironment.getResources().getString(StringIds.decoNameE2), 0, 160, 54, WaterType.SALT, Achievement.NONE, new int[] {0, 20, 0, 64}, 128.0f, 85.0f);
		speciesArray[ 64] = new FishSpecies(DrawableIds.decoE3, SpeciesKind.E3, gameEnvironment.getResources().getString(StringIds.decoNameE3), 1200, 0, 56, WaterType.SALT, Achievement.HAPPY, new int[] {0, 14, 0, 50}, 100.0f, 65.0f);
		speciesArray[ 65] = new FishSpecies(DrawableIds.decoE4, SpeciesKind.E4, gameEnvironment.getResources().getString(StringIds.decoNameE4), 0, 100, 58, WaterType.SALT, Achievement.NONE, new int[] {0, 25, 0, 45}, 90.0f, 70.0f);
		speciesArray[ 66] = new FishSpecies(DrawableIds.decoE5, SpeciesKind.E5, gameEnvironment.getResources().getString(StringIds.decoNameE5), 2000, 0, 45, WaterType.FRESH, Achievement.HAPPY, new int[] {0, 95, 0, 110}, 220.0f, 220.0f);
		speciesArray[ 67] = new FishSpecies(DrawableIds.decoE6, SpeciesKind.E6, gameEnvironment.getResources().getString(StringIds.decoNameE6), 0, 210, 47, WaterType.FRESH, Achievement.HAPPY, new int[] {0, 15, 0, 115}, 230.0f, 140.0f);
		// Indexes 68 to 79 are all SALTFRESH, and all but 70 and 78 name an Achievement other than
		// NONE, e.g. SEAHORSE_BREEDER here and SHARK_BREEDER at 69.
		speciesArray[ 68] = new FishSpecies(DrawableIds.decoE7, SpeciesKind.E7, gameEnvironment.getResources().getString(StringIds.decoNameE7), 0, 300, 18, WaterType.SALTFRESH, Achievement.SEAHORSE_BREEDER, new int[] {0, 60, 0, 60, 0, 155, 0, 65}, 135.0f, 220.0f);
		speciesArray[ 69] = new FishSpecies(DrawableIds.decoE8, SpeciesKind.E8, gameEnvironment.getResources().getString(StringIds.decoNameE8), 0, 300, 43, WaterType.SALTFRESH, Achievement.SHARK_BREEDER, new int[] {0, 60, 0, 60, 0, 130, 0, 90}, 185.0f, 220.0f);
		speciesArray[ 70] = new FishSpecies(DrawableIds.decoE9, SpeciesKind.E9, gameEnvironment.getResources().getString(StringIds.decoNameE9), 1000, 0, 39, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 40, 0, 50}, 100.0f, 90.0f);
		// Index 71 holds the largest second integer in the table, 500.
		speciesArray[ 71] = new FishSpecies(DrawableIds.decoF1, SpeciesKind.F1, gameEnvironment.getResources().getString(StringIds.decoNameF1), 0, 500, 40, WaterType.SALTFRESH, Achievement.MULTIPLE_TANKS, new int[] {0, 40, 0, 40, 0, 110, 0, 40, 0, 180, 0, 40}, 80.0f, 220.0f);
		speciesArray[ 72] = new FishSpecies(DrawableIds.decoF2, SpeciesKind.F2, gameEnvironment.getResources().getString(StringIds.decoNameF2), 1000, 0, 25, WaterType.SALTFRESH, Achievement.BACKUP, new int[] {0, 40, 0, 43}, 80.0f, 90.0f);
		speciesArray[ 73] = new FishSpecies(DrawableIds.decoF3, SpeciesKind.F3, gameEnvironment.getResources().getString(StringIds.decoNameF3), 0, 160, 23, WaterType.SALTFRESH, Achievement.MULTIPLE_TANKS, new int[] {0, 80, 0, 110}, 220.0f, 190.0f);
		speciesArray[ 74] = new FishSpecies(DrawableIds.decoF4, SpeciesKind.F4, gameEnvironment.getResources().getString(StringIds.decoNameF4), 1500, 0, 24, WaterType.SALTFRESH, Achievement.HAPPY, new int[] {0, 40, 0, 55, 0, 135, 0, 55}, 100.0f, 190.0f);
		speciesArray[ 75] = new FishSpecies(DrawableIds.decoF5, SpeciesKind.F5, gameEnvironment.getResources().getString(StringIds.decoNameF5), 1000, 0, 10, WaterType.SALTFRESH, Achievement.BACKUP, new int[] {0, 40, 0, 50, 0, 100, 0, 50}, 100.0f, 150.0f);
		speciesArray[ 76] = new FishSpecies(DrawableIds.decoF6, SpeciesKind.F6, gameEnvironment.getResources().getString(StringIds.decoNameF6), 1000, 0, 11, WaterType.SALTFRESH, Achievement.MULTIPLE_TANKS, new int[] {0, 50, 0, 50, 0, 130, 0, 30}, 100.0f, 160.0f);
		speciesArray[ 77] = new FishSpecies(DrawableIds.decoF7, SpeciesKind.F7, gameEnvironment.getResources().getString(StringIds.decoNameF7), 0, 300, 40, WaterType.SALTFRESH, Achievement.EXCHANGE, new int[] {0, 10, 0, 70}, 140.0f, 80.0f);
		speciesArray[ 78] = new FishSpecies(DrawableIds.decoF8, SpeciesKind.F8, gameEnvironment.getResources().getString(StringIds.decoNameF8), 3000, 0, 41, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 25, 0, 75}, 150.0f, 100.0f);
		// The -5 in the second array position is passed through as given, like the -4 at index 89
		// and the -10 at index 23.
		speciesArray[ 79] = new FishSpecies(DrawableIds.decoF9, SpeciesKind.F9, gameEnvironment.getResources().getString(StringIds.decoNameF9), 3200, 0, 42, WaterType.SALTFRESH, Achievement.MULTIPLE_TANKS, new int[] {0, -5, 0, 85}, 170.0f, 80.0f);
		// Same array and float values as index 13 except that both first values are 0, as noted
		// there.
		speciesArray[ 80] = new FishSpecies(DrawableIds.decoG1, SpeciesKind.G1, gameEnvironment.getResources().getString(StringIds.decoNameG1), 80, 0, 3, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 30, 0, 53, 0, 92, 0, 45}, 120.0f, 140.0f);
		speciesArray[ 81] = new FishSpecies(DrawableIds.decoG2, SpeciesKind.G2, gameEnvironment.getResources().getString(StringIds.decoNameG2), 0, 400, 72, WaterType.SALT, Achievement.NONE, new int[] {0, 0, 0, 110, 20, 110, 0, 60}, 220.0f, 175.0f);
		speciesArray[ 82] = new FishSpecies(DrawableIds.decoG3, SpeciesKind.G3, gameEnvironment.getResources().getString(StringIds.decoNameG3), 2000, 0, 73, WaterType.FRESH, Achievement.NONE, new int[] {0, 60, 0, 110}, 220.0f, 170.0f);
		speciesArray[ 83] = new FishSpecies(DrawableIds.decoG4, SpeciesKind.G4, gameEnvironment.getResources().getString(StringIds.decoNameG4), 1800, 0, 74, WaterType.FRESH, Achievement.NONE, new int[] {0, 10, 0, 90}, 180.0f, 100.0f);
		speciesArray[ 84] = new FishSpecies(DrawableIds.decoG5, SpeciesKind.G5, gameEnvironment.getResources().getString(StringIds.decoNameG5), 1800, 0, 75, WaterType.FRESH, Achievement.NONE, new int[] {0, 15, 0, 85}, 170.0f, 100.0f);
		// Index 85 carries the largest third integer in the table, 100.
		speciesArray[ 85] = new FishSpecies(DrawableIds.decoG6, SpeciesKind.G6, gameEnvironment.getResources().getString(StringIds.decoNameG6), 0, 450, 100, WaterType.SALT, Achievement.NONE, new int[] {10, 100, 0, 100}, 200.0f, 200.0f);
		speciesArray[ 86] = new FishSpecies(DrawableIds.decoG7, SpeciesKind.G7, gameEnvironment.getResources().getString(StringIds.decoNameG7), 1500, 0, 90, WaterType.SALT, Achievement.MULTIPLE_TANKS, new int[] {0, 10, 0, 64}, 128.0f, 75.0f);
		speciesArray[ 87] = new FishSpecies(DrawableIds.decoG8, SpeciesKind.G8, gameEnvironment.getResources().getString(StringIds.decoNameG8), 1300, 0, 80, WaterType.SALT, Achievement.NONE, new int[] {0, 20, 0, 50}, 100.0f, 76.0f);
		speciesArray[ 88] = new FishSpecies(DrawableIds.decoG9, SpeciesKind.G9, gameEnvironment.getResources().getString(StringIds.decoNameG9), 1400, 0, 85, WaterType.SALT, Achievement.BACKUP, new int[] {0, 15, 0, 45, 0, 70, 0, 50}, 110.0f, 120.0f);
		speciesArray[ 89] = new FishSpecies(DrawableIds.decoH1, SpeciesKind.H1, gameEnvironment.getResources().getString(StringIds.decoNameH1), 1200, 0, 95, WaterType.SALT, Achievement.NONE, new int[] {0, -4, 0, 64}, 128.0f, 60.0f);
		// Last slot: every numeric argument is zero, including all four array values, with
		// SALTFRESH and NONE. Because it fills index 90, no slot of the 91-element array is null
		// when the list is wrapped and sorted.
		speciesArray[ 90] = new FishSpecies(DrawableIds.decoH2, SpeciesKind.H2, gameEnvironment.getResources().getString(StringIds.decoNameH2), 0, 0, 0, WaterType.SALTFRESH, Achievement.NONE, new int[] {0, 0, 0, 0}, 0.0f, 0.0f);
	}    
}
