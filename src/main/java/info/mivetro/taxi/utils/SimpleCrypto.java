/*
 * Encrypts and decrypts strings with a DES key built from a password string, passing ciphertext as
 * Base64. Each call rebuilds the key and cipher from the instance's charset, algorithm and Base64
 * mode, so decrypt needs the same settings that encrypt used. A null key or text, or any failure,
 * yields null with no exception.
 */
package info.mivetro.taxi.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SimpleCrypto {
	private String charsetName = "UTF8";
	private String algorithm = "DES";
	private int base64Mode = Base64.DEFAULT;
	
	public String getCharsetName() {
		return this.charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	public String getAlgorithm() {
		return this.algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public int getBase64Mode() {
		return this.base64Mode;
	}

	public void setBase64Mode(int base64Mode) {
		this.base64Mode = base64Mode;
	}

	public String encrypt(String key, String text) {
		String encryptedText = null;
		// Any exception, for example a key shorter than 8 bytes, which DESKeySpec rejects, is
		// swallowed and null is returned.
		if ((key != null) && (text != null)) {
			try {
				// DESKeySpec uses only the first 8 key bytes, so keys that agree on those bytes
				// encrypt the same way.
				DESKeySpec keySpec = new DESKeySpec(key.getBytes(this.charsetName));
				SecretKey keyEncrypt = SecretKeyFactory.getInstance(
						this.algorithm).generateSecret(keySpec);
				byte[] textBytes = text.getBytes(this.charsetName);
				// With only an algorithm name, the provider's default mode and padding apply.
				Cipher cipher = Cipher.getInstance(this.algorithm);
				cipher.init(Cipher.ENCRYPT_MODE, keyEncrypt);
				byte[] encryptedTextBytes = cipher.doFinal(textBytes);
				encryptedText = Base64.encodeToString(encryptedTextBytes, this.base64Mode);
			} catch (Exception e) {
			}
		}
		
		return encryptedText;
	}

	public String decrypt(String key, String text) {
		String decryptedText = null;
		if ((key != null) && (text != null)) {
			try {
				byte[] encryptedTextBytes = Base64.decode(text, this.base64Mode);
				DESKeySpec keySpec = new DESKeySpec(key.getBytes(this.charsetName));
				SecretKey keyDecrypt = SecretKeyFactory.getInstance(
						this.algorithm).generateSecret(keySpec);
				Cipher cipher = Cipher.getInstance(this.algorithm);
				cipher.init(Cipher.DECRYPT_MODE, keyDecrypt);
				byte[] decryptedTextBytes = cipher.doFinal(encryptedTextBytes);
				// Decodes with the platform default charset; charsetName is used only for the key
				// and plaintext bytes.
				decryptedText = new String(decryptedTextBytes);
			} catch (Exception e) {
			}
		}
		
		return decryptedText;
	}
}
