/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, passing ciphertext as
 * Base64 text. The key is a hash of the passphrase: SHA-256 (32 bytes) when keyLength is 256,
 * otherwise MD5 (16 bytes). The IV is the MD5 of the salt, or DEFAULT_IV when the salt is null.
 * One Cipher per instance is re-initialised on each call, so concurrent calls on one instance
 * would interfere. Every checked failure is rethrown as a RuntimeException that keeps only the
 * message.
 */
package com.velladex.base.net;

import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EasyAES {
	private static final String ALGORITHM = "AES";
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final IvParameterSpec DEFAULT_IV = new IvParameterSpec(new byte[] {
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}
	);
	private Key key;
	private IvParameterSpec iv;
	private Cipher cipher;


	/**
	 * Any keyLength other than 256 takes the MD5 branch, so 128 and 192 both yield a 16-byte key.
	 */
	public EasyAES(String key, int keyLength, String salt) {
		if (keyLength == 256)
			this.key = new SecretKeySpec(getHash("SHA-256", key), ALGORITHM);
		else
			this.key = new SecretKeySpec(getHash("MD5", key), ALGORITHM);

		if (salt != null)
			this.iv = new IvParameterSpec(getHash("MD5", salt));
		else
			this.iv = DEFAULT_IV;

		init();
	}

	private static byte[] getHash(String algorithm, String value) {

		try {
			// Hashes the UTF-8 bytes; a null value fails here and is rethrown as a
			// RuntimeException.
			return getHash(algorithm, value.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}

	}

	private static byte[] getHash(String algorithm, byte[] value) {

		try {
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			messageDigest.update(value);
			return messageDigest.digest();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}

	}

	private void init() {

		try {
			this.cipher = Cipher.getInstance(TRANSFORMATION);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}

	}

	/** 加密字符串（加密后，将删除空格，换行符号）*/
	public String encrypt(String string) {
		try{
			String encrypt =  encrypt(string.getBytes("UTF-8"));
			if (!TextUtils.isEmpty(encrypt)){
				// Base64.DEFAULT breaks lines every 76 characters and adds a final newline; this
				// class removes all whitespace, so the result is a single line.
				encrypt = encrypt.replaceAll("[\\s*\t\n\r]","");
			}
			return encrypt;
		}catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/** 加密字节数组 */
	public String encrypt(byte[] bytes) {
		try {
			// Re-initialising with the same key and IV on each call restarts CBC, so equal
			// plaintexts give equal ciphertexts.
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			byte[] encrypted = cipher.doFinal(bytes);
			String result = new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8");
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/** 解密BASE64字符串 */
	public String decrypt(String string) {
		try {

			// Base64.DEFAULT decoding accepts the line breaks that encrypt(byte[]) leaves in;
			// malformed input ends up as a RuntimeException.
			return decrypt(Base64.decode(string, Base64.DEFAULT));

		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}

	}

	/** 解密字节数组 */
	public String decrypt(byte[] bytes) {

		try {

			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			// A wrong key, IV or truncated input usually fails the padding check here.
			byte[] cbyte = cipher.doFinal(bytes);
			String result = new String(cbyte, "UTF-8");
			return result;

		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Builds a new instance with the fixed passphrase and salt on every call.
	 */
	public static String encryptString(String text){
		return new EasyAES("****************", 128, "################").encrypt(text);
	}

	public static String decryptString(String crypto){
		try {
			// Unlike encrypt, any failure is logged and returned as null.
			return new EasyAES("****************", 128, "################").decrypt(crypto);
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

}
