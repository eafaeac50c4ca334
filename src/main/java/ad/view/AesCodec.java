/*
 * Turns strings into a URL-safe token and back using AES-CBC with PKCS5 padding, then Base64, then
 * URL encoding. encrypt appends "&end=" before encrypting, and decrypt returns that suffix with
 * the plaintext. Both methods build the same key and IV, so decrypt reverses encrypt.
 */
package ad.view;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCodec {
	
	public static String decrypt(String str) throws UnsupportedEncodingException {
        // URL decoding undoes encrypt's last step first, and Base64 decoding then yields the raw
        // ciphertext bytes.
        byte[] ab = Base64.decode(URLDecoder.decode(str, "UTF-8"), Base64.DEFAULT);
        byte[] decrypted = null;
        try {
            // copyOf pads with zero bytes or truncates to exactly 32 bytes (an AES-256 key), so a
            // 10-byte string gains 22 zeros.
            byte[] keyBytes = Arrays.copyOf("AES_KEY_PLACEHOLDER".getBytes("UTF-8"), 32);
            // The IV is fitted to the 16-byte AES block size the same way.
            byte[] iv = Arrays.copyOf("IV_PLACEHOLDER".getBytes("UTF-8"), 16);
            System.out.println(iv.length);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), ivSpec);
            decrypted = cipher.doFinal(ab);

        }
        catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return new String(decrypted, "UTF-8");
    }

	public static String encrypt(String urlVideo) throws UnsupportedEncodingException {
		byte[] encrypted = null;
		String target = urlVideo + "&end=";
		try {
            byte[] keyBytes = Arrays.copyOf("AES_KEY_PLACEHOLDER".getBytes("UTF-8"), 32);
            byte[] plainbytes = target.getBytes("UTF-8");
            byte[] iv = Arrays.copyOf("IV_PLACEHOLDER".getBytes("UTF-8"), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), ivSpec);
			encrypted = cipher.doFinal(plainbytes);
	    }
        catch (Exception e) {
        	  Log.getStackTraceString(e);
        }
		
		int base = encrypted.length;
		// DEFAULT Base64 breaks lines every 76 characters, so the newlines are stripped before URL
		// encoding escapes '+', '/' and '='.
		return 	URLEncoder.encode(Base64.encodeToString(encrypted, Base64.DEFAULT).replace("\n", ""),"UTF-8");
	}
	
}
