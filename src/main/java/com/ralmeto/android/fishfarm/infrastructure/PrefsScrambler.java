/*
 * Protects preference values in two reversible ways using CipherTables. Numbers are scrambled by
 * XORing their big-endian bytes with one key byte, so the int and long scramblers each undo
 * themselves. Strings are scrambled by character substitution, and unsubstitute reverses
 * substitute. signEntries hashes all values in sorted-key order between two copies of the salt,
 * and isSignatureValid compares that hash with the one stored under the HAHA key.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.SharedPreferences;

import com.ralmeto.android.util.Md5Hash;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * Scrambles simple values and strings and signs the entries of a
 * preferences file.
 */
public final class PrefsScrambler {

	public static float scrambleFloat(float value) {
		try {
			final ByteArrayOutputStream bufferOutput = new ByteArrayOutputStream(4);
			final DataOutputStream dataOutput = new DataOutputStream(bufferOutput);

			// The value is written as big-endian bytes, XORed, and read back as the same type. An
			// IOException leaves the value as passed in.
			dataOutput.writeFloat(value);
			dataOutput.flush();
			final byte[] result = bufferOutput.toByteArray();

			xorBytes(result);

			final ByteArrayInputStream bufferInput = new ByteArrayInputStream(result);
			final DataInputStream dataInput = new DataInputStream(bufferInput);

			value = dataInput.readFloat();

		} catch (final IOException e) {
		}

		return value;
	}

	public static int scrambleInt(int value) {
		try {
			final ByteArrayOutputStream bufferOutput = new ByteArrayOutputStream(4);
			final DataOutputStream dataOutput = new DataOutputStream(bufferOutput);

			// Applying scrambleInt twice restores the input, since each byte is XORed with the
			// same key twice.
			dataOutput.writeInt(value);
			dataOutput.flush();
			final byte[] result = bufferOutput.toByteArray();

			xorBytes(result);

			final ByteArrayInputStream bufferInput = new ByteArrayInputStream(result);
			final DataInputStream dataInput = new DataInputStream(bufferInput);

			value = dataInput.readInt();

		} catch (final IOException e) {
		}

		return value;
	}

	public static long scrambleLong(long value) {
		try {
			final ByteArrayOutputStream bufferOutput = new ByteArrayOutputStream(8);
			final DataOutputStream dataOutput = new DataOutputStream(bufferOutput);

			dataOutput.writeLong(value);
			dataOutput.flush();
			final byte[] result = bufferOutput.toByteArray();

			xorBytes(result);

			final ByteArrayInputStream bufferInput = new ByteArrayInputStream(result);
			final DataInputStream dataInput = new DataInputStream(bufferInput);

			value = dataInput.readLong();

		} catch (final IOException e) {
		}

		return value;
	}

	public static String substitute(String st) {
		if (st == null) {
			st = "";
		}

		final StringBuffer sb = new StringBuffer(st.length());

		for (int i = 0; i < st.length(); i++) {
			// This works per UTF-16 unit: characters outside the source alphabet, including
			// surrogate halves, are copied unchanged. Null input gives an empty string.
			final String ch = st.substring(i, i + 1);

			if (CipherTables.forwardMap.containsKey(ch)) {
				sb.append(CipherTables.forwardMap.get(ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	public static String signEntries(final Map<String, ?> all) {
		final Set<String> entrySet = all.keySet();

		// The stored signature is excluded so it never covers itself. Because keySet is backed by
		// the map, this also removes that entry from the map passed in.
		entrySet.remove("HAHA");
		final String[] keyset = entrySet.toArray(new String[] {});

		try {
			// Sorting makes the result independent of the map's iteration order.
			Arrays.sort(keyset);
		} catch (final Throwable e) {
			Arrays.sort(keyset);
		}

		final StringBuffer sb = new StringBuffer();
		sb.append(CipherTables.signatureSalt);

		// Only values are concatenated, not keys, and a null value adds nothing. For example,
		// {b=2, a=x} hashes salt + "x2" + salt, and an empty map hashes two salts.
		for (final String key : keyset) {
			final Object value = all.get(key);
			sb.append(value == null ? "" : value.toString());
		}

		sb.append(CipherTables.signatureSalt);

		String signature;
		try {
			// On OutOfMemoryError a garbage collection is requested and hashing is tried once
			// more; a second failure propagates.
			signature = Md5Hash.hash(sb.toString());
		} catch (final OutOfMemoryError err) {
			System.gc();
			signature = Md5Hash.hash(sb.toString());
		}

		return signature;
	}

	private static void xorBytes(final byte[] bb) {
		for (int i = 0; i < bb.length; i++) {
			bb[i] ^= CipherTables.xorKey;
		}
	}

	public static boolean isSignatureValid(final SharedPreferences prefs) {
		boolean result = true;

		// Empty preferences always count as valid; otherwise the recomputed hash must equal the
		// string stored under HAHA.
		if (prefs.getAll().size() > 0) {
			String signature;

			try {
				// Each step is retried once on any Throwable, and a second failure propagates to
				// the caller.
				signature = signPreferences(prefs);
			} catch (final Throwable t) {
				signature = signPreferences(prefs);
			}

			String refSignature;

			try {
				refSignature = readStoredSignature(prefs);
			} catch (final Throwable t) {
				refSignature = readStoredSignature(prefs);
			}

			result = (signature.equals(refSignature));
		}

		return result;
	}

	private static String signPreferences(final SharedPreferences prefs) {
		return signEntries(prefs.getAll());
	}

	/**
	 * Undo the scrambling performed by {@link #substitute(String)}.
	 */
	public static String unsubstitute(String st) {

		if (st == null) {
			st = "";
		}

		final StringBuffer sb = new StringBuffer(st.length());

		for (int i = 0; i < st.length(); i++) {
			final String ch = st.substring(i, i + 1);

			if (CipherTables.reverseMap.containsKey(ch)) {
				sb.append(CipherTables.reverseMap.get(ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	private static String readStoredSignature(final SharedPreferences prefs) {
		return prefs.getString("HAHA", "");
	}

}
