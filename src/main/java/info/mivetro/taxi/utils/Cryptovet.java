package info.mivetro.taxi.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Cryptovet{

	private static SecretKeySpec key;
	

	/*
	 * Función para setear el string de encriptado la llave
	 * Entrada: Un String con la llave
	 */
	public static void setKey(String k){
		key = new SecretKeySpec(k.getBytes(), "AES");
	}
		
	/*
	 * Función para encriptar una cadena de texto
	 * Entrada: Un string
     * Retorno: Un string con la cadena encriptada
	 */
	public static String encrypt(String plain) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		//Generar un IV aleatorio
		final int IV_LENGTH = 16;
		SecureRandom rng = new SecureRandom();
		byte[] iv = new byte[IV_LENGTH];
		rng.nextBytes(iv);
		IvParameterSpec IV = new IvParameterSpec(iv);
		//Encriptar cadena
		byte[] encrypted = runCipher(IV, Cipher.ENCRYPT_MODE, plain.getBytes("UTF-8"));
		//copiar el IV al inicio de la cadena
		byte[] ret = new byte[IV.getIV().length + encrypted.length];
		System.arraycopy(IV.getIV(), 0, ret, 0, IV.getIV().length);
		System.arraycopy(encrypted, 0, ret, IV.getIV().length, encrypted.length);
		//encodear y retornar
		return Base64.encodeToString(ret, Base64.NO_WRAP);
	}
	
	/*
	 * Función para desencriptar una cadena de texto
	 * Entrada: Un string en Base64 con el IV al inicio
     * Retorno: Un string con la cadena desencriptada
	 */
	public static String decrypt(String encoded) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		//decodear
		byte[] all = Base64.decode(encoded, Base64.NO_WRAP);
		//obtener el IV del inicio
		final int IV_LENGTH = 16;
		int ivPosition = 0;
		byte[] encrypted = Arrays.copyOfRange(all, IV_LENGTH + ivPosition, all.length);
		byte[] ivBytes = Arrays.copyOfRange(all, ivPosition, IV_LENGTH + ivPosition);
		//setear el IV recuperado
		IvParameterSpec IV = new IvParameterSpec(ivBytes);
		//devolver string contenido
		return new String(runCipher(IV, Cipher.DECRYPT_MODE, encrypted));
	}
	
	private static byte[] runCipher(IvParameterSpec IV, int encryptDecryptMode, byte[] bytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(encryptDecryptMode, Cryptovet.key, IV);
		return cipher.doFinal(bytes);
	}
	
}
