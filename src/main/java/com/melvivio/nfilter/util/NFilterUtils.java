/*
 * A lazily created singleton whose constructor loads two keys into a shared static cipher, which
 * the nSafer methods and permutation use. reset clears those keys and the singleton, so the next
 * getInstance loads them again. The other encrypt and decrypt methods build a fresh cipher per
 * call, keyed by a digest of the caller's key string. Static helpers convert between pixels and
 * dp, read screen size, status bar height and release bands, and look up generated resource fields
 * by reflection.
 */
package com.melvivio.nfilter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.melvivio.nfilter.ExtraKeys;
import com.melvivio.nfilter.FlagStorage;
import com.melvivio.nfilter.KeyPadSession;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NFilterUtils {
    private static ExtraKeys cipher = null;
    private static NFilterUtils instance = null;
    private static byte[] secondKey = null;
    private static byte[] firstKey = null;

    /**
     * Returns the digest from the algorithm named by a decoded string, or null if any exception
     * occurs, and callers pass that result straight on as a key.
     */
    public byte[] nFilterMD5(byte[] buffer) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance(KeyPadSession.decodeString(""));
            messagedigest.reset();
            return (messagedigest.digest(buffer));

        } catch (Exception e) {
        }
        return null;
    }

    public byte[] nSaferDecrypt(byte[] data) {
        return cipher.decrypt(data);
    }

    public byte[] nSaferDecryptWithBase64(String a) {

        // A null string yields an empty array rather than an error.
        if (a == null)
            return new byte[0];

        // Decrypts in 16-byte blocks plus a separate tail. For example, 40 bytes give full blocks
        // at offsets 0 and 16 and an 8-byte tail at 32, and the result keeps the input's length.
        byte[] temp = cipher.base64Decode(a);

        int blockSize = 16;

        int whole = temp.length / blockSize;
        int rem = temp.length % blockSize;

        byte[] result = new byte[temp.length];

        byte[] input = new byte[0];
        byte[] output = new byte[0];

        int i;
        for (i = 0; i < whole; i++) {
            input = new byte[blockSize];
            System.arraycopy(temp, blockSize * i, input, 0, blockSize);
            output = cipher.decrypt(input);
            System.arraycopy(output, 0, result, blockSize * i, blockSize);
        }

        if (rem > 0) {
            input = new byte[rem];
            output = new byte[rem];
            System.arraycopy(temp, blockSize * i, input, 0, rem);
            output = cipher.decrypt(input);
            System.arraycopy(output, 0, result, blockSize * i, rem);
        }

        // Zeroes the decoded bytes and the buffers from the final block before returning.
        for (i = 0; i < output.length; i++)
            output[i] = 0x00;
        for (i = 0; i < temp.length; i++)
            temp[i] = 0x00;
        for (i = 0; i < input.length; i++)
            input[i] = 0x00;

        return result;
    }

    public String getSHA256(String input) {
        StringBuffer sb = null;
        MessageDigest mdSHA256 = null;

        try {
            mdSHA256 = MessageDigest.getInstance(FlagStorage.unscramble(""));
            mdSHA256.update(input.getBytes());

            byte[] sha256Bytes = mdSHA256.digest();
            sb = new StringBuffer();
            for (int i = 0; i < sha256Bytes.length; i++) {
                // Adding 0x100 forces three hex digits, and dropping the first keeps leading
                // zeros, so byte 0x0a becomes 0x10a, then "10a", then "0a".
                sb.append(Integer.toString((sha256Bytes[i] & 0xff) + 0x100,
                        16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();
    }

    public byte[] nSaferEncrypt(byte[] data) {
        return cipher.encrypt(data);
    }

    private NFilterUtils() {
        // Replaces the static cipher and keys on each construction, which getInstance limits to
        // once per reset.
        cipher = new ExtraKeys();
        byte[][] readKey = cipher.loadKeys();
        firstKey = readKey[0];
        secondKey = readKey[1];
        cipher.setKeys(firstKey, secondKey);
    }

    public byte[] encrypt(String key, byte[] a) {
        ExtraKeys nw = new ExtraKeys();
        // Uses its own cipher keyed by the digest of the key string's default-charset bytes,
        // independent of the singleton's loaded keys.
        return nw.encryptWithKey(nFilterMD5(key.getBytes()), a);
    }

    public static byte[] base64Decode(String a) {
        ExtraKeys nw = new ExtraKeys();
        return nw.base64Decode(a);
    }

    public byte[] decrypt(String in) {
        byte[] outArr;
        try{
            // Decrypts with a fixed decoded key. A NullPointerException is logged, and the
            // exception's text is returned as bytes in place of plaintext.
            outArr = decrypt(FlagStorage.unscramble(""), in);
        }catch (NullPointerException e){
            Log.e(KeyPadSession.decodeString(""), FlagStorage.unscramble(""));
            outArr = e.toString().getBytes();
        }

        return outArr;
    }

    public String nSaferEncryptWithBase64(byte[] val) {
        return cipher.base64Encode(cipher.encrypt(val));
    }

    public static synchronized NFilterUtils getInstance() {
        if (instance == null) {
            instance = new NFilterUtils();
        }

        return instance;
    }

    public static String base64Encode(byte[] a) {
        ExtraKeys nw = new ExtraKeys();
        return nw.base64Encode(a);
    }

    public static int[] findRClassforIntArr(Context ctx, String innerClass,
                                            String valueName) {

        int[] retrs = null;
        try {
            // The class name is the package name, a decoded separator and the inner class name.
            // The last matching declared field wins, and null is returned if none matches or any
            // step throws.
            Class Rclass = Class.forName(new StringBuilder().insert(0, ctx.getPackageName()).append(FlagStorage.unscramble("")).append(innerClass).toString());

            Field[] fields = Rclass.getDeclaredFields();
            for (Field f : fields) {
                if (f.getName().equals(valueName)) {

                    retrs = (int[]) f.get(new int[0]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return retrs;
    }

    public static float convertPixelsToDp(float px, Context context) {

        Resources resources = context.getResources();

        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi over 160 is the pixel-to-dp scale, so at 480 dpi the scale is 3 and 300 px
        // becomes 100 dp.
        float dp = px / (metrics.densityDpi / 160f);

        return dp;

    }

    public int[] permutation(int length) {
        byte[] tmpArr = cipher.randomBytes(length);

        int[] outArr = new int[length];

        for (int i = 0; i < tmpArr.length; i++) {
            // Masking maps each signed byte into 0 to 255, so -1 becomes 255.
            outArr[i] = tmpArr[i] & 0xff; // convert to unsigned byte manually.
        }

        return outArr;
    }

    public byte[] decrypt(String key, String a) {
        ExtraKeys nw = new ExtraKeys();

        byte[] encData = nw.base64Decode(a);
        byte[] dec = new byte[encData.length];

        // Decrypts each byte alone as a one-byte input, recomputing the key digest each time, and
        // keeps only the first result byte, so the output matches the decoded length.
        for (int i = 0; i < encData.length; i++) {
            byte[] b = new byte[1];
            b[0] = encData[i];
            byte[] t = nw.decryptWithKey(nFilterMD5(key.getBytes()), b);
            dec[i] = t[0];
            b[0] = 0x00;
        }

        return dec;
    }

    public static int getStatusBarHeight(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top of the visible window frame gives the height when it is nonzero, and it can be 0
        // before the window is laid out.
        int statusBarHeight = rectangle.top;

        if (statusBarHeight == 0) {
            int resourceId = activity.getResources().getIdentifier(
                    KeyPadSession.decodeString(""),
                    FlagStorage.unscramble(""),
                    KeyPadSession.decodeString(""));
            // The fallback tries two decoded name sets and scales the dimension by 0.75, so 96
            // pixels becomes 72. If neither name set resolves, the result stays 0.
            if (resourceId > 0) {
                statusBarHeight = (int) (activity.getResources()
                        .getDimensionPixelSize(resourceId) * 0.75);
            } else {
                resourceId = activity.getResources().getIdentifier(
                        FlagStorage.unscramble(""),
                        KeyPadSession.decodeString(""),
                        FlagStorage.unscramble(""));
                if (resourceId > 0) {
                    statusBarHeight = (int) (activity.getResources()
                            .getDimensionPixelSize(resourceId) * 0.75);
                }
            }
        }

        return statusBarHeight;
    }

    public void reset() {
        this.firstKey = null;
        this.secondKey = null;

        // After this, the nSafer methods and permutation need a new instance from getInstance,
        // which reloads the keys.
        this.cipher.clear();
        this.cipher = null;
        this.instance = null;
    }

    public static int findRClassforInt(Context ctx, String innerClass, String valueName) {

        int retrs = 0;
        try {

            Class<?> Rclass= Class.forName(new StringBuilder().insert(0, ctx.getPackageName()).append(KeyPadSession.decodeString("")).append(innerClass).toString());

            java.lang.reflect.Field[] fields = Rclass.getDeclaredFields();
            for (java.lang.reflect.Field f : fields) {
                if (f.getName().equals(valueName)) {

                    // The argument is ignored for a static field. The last match wins, and 0 is
                    // returned if nothing matches or reflection fails.
                    retrs = f.getInt(int.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return retrs;
    }

    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
    
    public static int[] getRealDisplaySize(Context context){
        int[] realSize = new int[2];
        try{
            WindowManager wm = (WindowManager) context.getSystemService(KeyPadSession.decodeString(""));
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();

            display.getMetrics(metrics);

            realSize[0] = metrics.widthPixels;
            realSize[1] = metrics.heightPixels;
            // A zero width or height is sent to the NullPointerException handler to be logged. On
            // any caught exception, the array keeps whatever was already written, possibly zeros.
            if(realSize[0] == 0 || realSize[1] == 0 ) {
                throw new NullPointerException();
            }
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (NullPointerException e){
            Log.e(FlagStorage.unscramble(""), KeyPadSession.decodeString(""));
            e.printStackTrace();
        }
        return realSize;
    }

    public byte[] decrypt(String key, byte[] in) {
        ExtraKeys nw = new ExtraKeys();
        return nw.decryptWithKey(nFilterMD5(key.getBytes()), in);
    }

    public String encryptBase64(String key, byte[] in) {
        return base64Encode(encrypt(key, in));
    }

    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        // Both the large and extra-large screen size buckets count as tablets.
        return (xlarge || large);
    }

    public static int getReleaseVersion(int apiLevel){
        // API levels 7 to 10 give 2, 11 to 14 give 3, 15 to 20 give 4, above 20 give 5, and
        // anything below 7 gives 0.
        if(apiLevel >= 7 && apiLevel <= 10){
            return 2;
        }else if(apiLevel >= 11 && apiLevel <= 14){
            return 3;
        }else if(apiLevel > 14 && apiLevel <= 20){
            return 4;
        }else if(apiLevel > 20){
            return 5;
        }
        return 0;
    }
}
