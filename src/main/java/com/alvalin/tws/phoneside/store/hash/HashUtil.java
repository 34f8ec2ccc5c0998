/*
 * Computes the MD5 digest of a string as uppercase hexadecimal, 32 characters for the 16-byte
 * digest, and returns null if MD5 is unavailable.
 */
package com.alvalin.tws.phoneside.store.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

	public static String md5(String origin) {
		String res = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset; a null origin throws
			// NullPointerException.
			md.update(origin.getBytes());
			res = toHex(md.digest());
		} catch (NoSuchAlgorithmException e) {
		}
		return res;
	}

	private static String toHex(byte[] buf) {
		char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6',
				'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

		char[] result = new char[2 * buf.length];
		int i = 0;
		for (byte b : buf) {
			// The mask drops sign bits of a negative byte: 0xA5 widens to 0xFFFFFFA5, >>> 4 gives
			// 0x0FFFFFFA, & 0xf gives 0xA, so the pair is "A5".
			result[i++] = hexDigits[(b >>> 4) & 0xf];
			result[i++] = hexDigits[b & 0xf];
		}

		return new String(result);
	}

}
