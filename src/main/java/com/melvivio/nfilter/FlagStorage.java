/*
 * Stores one boolean flag as its text form in an app-private file and reads it back. It also
 * offers a static character unscrambler. writeFlag logs and swallows any failure, while readFlag
 * passes exceptions to its caller, so a missing file surfaces there.
 */
package com.melvivio.nfilter;

import android.content.Context;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FlagStorage {

    private Context context;

    public boolean readFlag() throws Exception {
        FileInputStream fis = context.openFileInput(SecureViewController.decode(""));
        // The buffer is sized from available(), which for a local file is its remaining length.
        // Boolean.parseBoolean returns true only for "true" (ignoring case), so empty or other
        // content reads as false.
        byte[] buf = new byte[fis.available()];
        while (fis.read(buf) != -1)
            ;
        fis.close();
        return Boolean.parseBoolean(new String(buf));
    }

    public FlagStorage(Context context) {
        this.context = context;
    }

    public void writeFlag(boolean flag) {
        String s = "" + flag;
        byte[] b = s.getBytes();
        try {
            FileOutputStream fos = context.openFileOutput(NFilterTO.decodeXor(""), Context.MODE_PRIVATE);
            fos.write(b);
            fos.close();
        }
        catch (Exception e) {
            NFilterLOG.i(
                    SecureViewController.decode(""),
                    NFilterTO.decodeXor("") + e);
        }
    }

    // XORs characters from the end, alternating keys 0x3F and 0x30.
    public static String unscramble(String encrypted) {
        int length = encrypted.length();
        char[] decrypted = new char[length];
        char key1 = 0x30;
        char key2 = 0x3F;
        // Steps two characters at a time from the end. With odd length the loop stops on index 0
        // after applying key2: for length 3, indices 2 and 0 use 0x3F and index 1 uses 0x30.
        for (int i = length - 1; i >= 0; i -= 2) {
            decrypted[i] = (char) (encrypted.charAt(i) ^ key2);
            if (i - 1 < 0) {
                break;
            }
            decrypted[i - 1] = (char) (encrypted.charAt(i - 1) ^ key1);
        }
        return new String(decrypted);
    }
}
