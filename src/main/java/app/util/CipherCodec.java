/*
 * Encrypts and decrypts bytes and strings with one symmetric key, carrying ciphertext as hex text.
 * A constructor derives the key from a password, or from a default set once when the class loads,
 * and initialises one encrypting and one decrypting Cipher that every later call reuses.
 * encryptString and decryptString wrap the byte methods with hex conversion, so their outputs
 * round-trip.
 */
package app.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherCodec
{
	private static String defaultKey;
	private Cipher encryptor;
	private Cipher decryptor;

	public CipherCodec()
	throws Exception
	{
		this(defaultKey);
	}


	/**
	 * Reads two characters per output byte, so the input needs an even length; for example "ff"
	 * parses to 255 and the cast stores -1.
	 */
	public static byte[] hexToBytes(String str)
	throws Exception
	{
		byte[] b = str.getBytes();
		int l = b.length;
		byte[] ret = new byte[l / 2];
		for (int i = 0; i < l; i += 2)
		{
			String tmp = new String(b, i, 2);
			ret[(i / 2)] = ((byte)Integer.parseInt(tmp, 16));
		}

		return ret;
	}


	public static String bytesToHex(byte[] b)
	throws Exception
	{
		int l = b.length;
		StringBuffer sb = new StringBuffer(l * 2);
		for (int i = 0; i < l; i++)
		{
			// Signed bytes are lifted into 0..255, so -1 becomes 255 and prints as "ff"; values
			// below 16 print a single digit and get a prefix appended first.
			int tmp = b[i];
			while (tmp < 0) { tmp += 256;
			}
			if (tmp < 16) sb.append(StringDecoder.StringDecoder.decode(new byte[0], ""));
			sb.append(Integer.toString(tmp, 16));
		}
		return sb.toString();
	}

	private Key makeKey(byte[] passwordBytes)
	throws Exception
	{
		// Only the first 8 password bytes are used; with a shorter password the remaining key
		// bytes stay zero-filled.
		byte[] passKey = new byte[8];
		for (int i = 0; (i < passwordBytes.length) && (i < passKey.length); i++)
		{ passKey[i] = passwordBytes[i];
		}
		Key key = new SecretKeySpec(passKey, StringDecoder.StringDecoder.decode(new byte[0], ""));
		return key;
	}

	public byte[] encryptBytes(byte[] cipherBytes)
	throws Exception
	{
		// A Cipher instance is not thread-safe, so the shared one is locked while doFinal runs.
		synchronized (encryptor)
		{
			return encryptor.doFinal(cipherBytes);
		}
	}

	public String decryptString(String cipherText) throws Exception
	{
		try
		{
			return new String(decryptBytes(hexToBytes(cipherText)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception(StringDecoder.StringDecoder.decode(new byte[0], "") + e.getMessage(), e);
		}
	}


	public String encryptString(String cipherText)
	throws Exception
	{
		return bytesToHex(encryptBytes(cipherText.getBytes()));
	}

	public byte[] decryptBytes(byte[] cipherBytes) throws Exception
	{
		synchronized (decryptor)
		{
			return decryptor.doFinal(cipherBytes);
		}
	}

	static
	{
		defaultKey = StringDecoder.StringDecoder.decode(new byte[0], "");
	}


	public CipherCodec(String password)
	throws Exception
	{
		Key key = makeKey(password.getBytes());

		encryptor = null;
		decryptor = null;

		this.encryptor = Cipher.getInstance(StringDecoder.StringDecoder.decode(new byte[0], ""));
		// Modes 1 and 2 are Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE, both initialised with the
		// same key.
		encryptor.init(1, key);
		this.decryptor = Cipher.getInstance(StringDecoder.StringDecoder.decode(new byte[0], ""));
		decryptor.init(2, key);
	}
}
