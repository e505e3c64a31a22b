package com.ralmeto.android.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hash {
	public static String hash(String data) {
		return digestAll(new String[] {data}, "MD5");
	}
	
	/**
	 * Feeds every non-null entry into one digest in order and returns lowercase hex, or an empty
	 * string if the algorithm is unavailable.
	 */
	private static String digestAll(String[] data, String messageDigest) {
		String result = "";
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance(messageDigest);
		} catch (NoSuchAlgorithmException e) {
			return result;
		}

		for (String string : data) {
			if (string != null)
				digest.update(string.getBytes());
		}
		byte[] output = digest.digest();
		StringBuffer sb = new StringBuffer(32);
		for (int x = 0; x < output.length; x++) {
			// Masks to 0..255 so negative bytes give two hex digits, e.g. -1 becomes "ff".
			int v = (int) output[x] & 255;
			String s = Integer.toHexString(v);
			if (s.length() == 1) {
				sb.append("0");
			}
			sb.append(s);
		}
		
		// Left-pads with zeros only when the digest is shorter than 16 bytes; for MD5 the length
		// is zero.
		StringBuffer paddingSb = new StringBuffer(2 * (16 - output.length));
		int length = 2 * (16 - output.length);
		for (int i = 0; i < length; i++) paddingSb.append("0");

		result = paddingSb.toString() + sb.toString();

		return result;
	}
}
