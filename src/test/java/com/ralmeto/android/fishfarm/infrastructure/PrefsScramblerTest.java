package com.ralmeto.android.fishfarm.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsScramblerTest {

	@Test
	public void signedSaveIsValidAndTamperedOneIsNot() {
		final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE);
		prefs.edit().putInt("coins", PrefsScrambler.scrambleInt(150)).putString("name", "Tank").commit();
		prefs.edit().putString("HAHA", PrefsScrambler.signEntries(prefs.getAll())).commit();
		assertTrue(PrefsScrambler.isSignatureValid(prefs));

		prefs.edit().putInt("coins", PrefsScrambler.scrambleInt(99999)).commit();
		assertFalse(PrefsScrambler.isSignatureValid(prefs));
	}

	@Test
	public void scramblingRoundTrips() {
		assertEquals(150, PrefsScrambler.scrambleInt(PrefsScrambler.scrambleInt(150)));
		assertEquals("Shark tank", PrefsScrambler.unsubstitute(PrefsScrambler.substitute("Shark tank")));
	}
}
