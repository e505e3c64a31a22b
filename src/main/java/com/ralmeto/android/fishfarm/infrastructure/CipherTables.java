/*
 * Holds the static cipher state used by PrefsScrambler. This is a one-byte XOR key combined from
 * two bytes, a forward and a reverse single-character substitution map built from two alphabets,
 * and a signing salt. The static initializer rewrites the salt before any caller reads it.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import java.util.HashMap;

public final class CipherTables {
	static byte keyA = 76;
	static byte keyB = 15;
	static byte xorKey = (byte) (keyA ^ keyB);
	static String sourceAlphabet =
			"efOPQRSTUghijklyzABa bcpqrs&/()@tuvmndoNVWxFGH',.-IJKL123wC789M0!DE456§$%€#_";
	static String targetAlphabet =
			"ghuvwxyzABEFJK7890LMNij/()@klmtOW12CD3abc 6defGHI45,.-_nopqrsPQRSTUV!§$%&€#'";
	static HashMap<String, String> forwardMap = new HashMap<String, String>();
	static HashMap<String, String> reverseMap = new HashMap<String, String>();
	static String signatureSalt = "shdfjkdGHJGHJGHGHJ689789erjkkjnjFGHfjhziu897fSDF348909/(";

	static {
		// Characters are paired by position, so both alphabets must keep the same length.
		for (int i = 0; i < sourceAlphabet.length(); i++) {
			forwardMap.put(sourceAlphabet.substring(i, i + 1), targetAlphabet.substring(i, i + 1));
			reverseMap.put(targetAlphabet.substring(i, i + 1), sourceAlphabet.substring(i, i + 1));
		}

		signatureSalt = signatureSalt.replace("f", "g");
		signatureSalt = signatureSalt.replace("6", "X");
		signatureSalt = signatureSalt.replace("9", "&");
	}

}
