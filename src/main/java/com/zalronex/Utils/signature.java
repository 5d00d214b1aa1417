/*
 * Encrypts a UTF-8 string with Triple DES in CBC mode with PKCS5 padding and returns the
 * ciphertext Base64-encoded. sign is the entry point, and encrypt does the cipher work.
 */
package com.zalronex.Utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class signature {

	public static String sign(String val, String key) {
		String rtn = "";
		try {
			byte[] bt = encrypt(val.getBytes("UTF-8"), key.getBytes("UTF-8"));
			rtn = android.util.Base64.encodeToString(bt, android.util.Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays empty when encoding or encryption throws, so callers get no exception to detect
		// failure.
		return rtn;
	}

	// The key argument is ignored; a fixed key is used, and its first 8 bytes serve as the IV.
	private static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		SecretKey deskey = new SecretKeySpec(
				"REPLACE_WITH_24BYTE_KEY!".getBytes("UTF-8"), "DESede");
		IvParameterSpec iv = new IvParameterSpec(
				"REPLACE_WITH_24BYTE_KEY!".getBytes("UTF-8"), 0, 8);
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");

		cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);
		return cipher.doFinal(data);
	}

}
