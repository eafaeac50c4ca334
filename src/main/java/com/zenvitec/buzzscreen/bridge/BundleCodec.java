/*
 * Serializes Android Bundles to compact bytes and back, reads a boolean from another installed
 * package's manifest meta-data, and packs ints into four little-endian bytes. encodeBundle
 * marshals a Bundle into a Parcel and gzips the result. decodeBundle undoes exactly those steps in
 * reverse order, gunzipping before unmarshalling, so the two must be used as a pair. The int
 * helpers build and read the counter bytes that the crypto code uses as nonce prefixes.
 */
package com.zenvitec.buzzscreen.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class BundleCodec {
    private static final String TAG = "Util";
    private static final String SUPPORT_ENCRYPTION_CURVE25519_ChaCha20_POLY1305_META = "com.zenvitec.buzzscreen.bridge.support_encryption_curve25519_chacha20_poly1305";
    private static final int BUFFER_LENGTH = 1024;

    /**
     * Returns false when the package is not installed and when it has no meta-data block; an
     * absent key also yields false through Bundle.getBoolean's default.
     */
    static boolean getMetaBoolean(final Context context, final String packageName, final String key) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            if (bundle == null) {
                return false;
            }
            return bundle.getBoolean(key);
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.d(TAG, "Partner package is not found: " + packageName);
            return false;
        }
    }

    static boolean isEncryptionSupported(Context context, String packageName) {
        return BundleCodec.getMetaBoolean(context, packageName, SUPPORT_ENCRYPTION_CURVE25519_ChaCha20_POLY1305_META);
    }

    static Bundle decodeBundle(byte[] encodedBundle) {
        Parcel parcel = Parcel.obtain();
        try {
            int inLength;
            ByteArrayOutputStream outputByteBuffer = new ByteArrayOutputStream();
            byte[] readBuffer = new byte[BUFFER_LENGTH];

            GZIPInputStream outputBuffer = new GZIPInputStream(new ByteArrayInputStream(encodedBundle));
            // Reads the decompressed stream in 1024-byte chunks until end of stream, so the Parcel
            // only sees the complete data.
            while ((inLength = outputBuffer.read(readBuffer)) != -1) {
                outputByteBuffer.write(readBuffer, 0, inLength);
            }
            outputBuffer.close();
            parcel.unmarshall(outputByteBuffer.toByteArray(), 0, outputByteBuffer.size());
            // Unmarshalling leaves the position at the end of the data, so it is rewound to zero
            // before the Bundle is read back.
            parcel.setDataPosition(0);
            return parcel.readBundle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
        // Reached only after an IOException, such as input that is not gzip data; callers get null
        // instead of an exception.
        return null;
    }

    static byte[] encodeBundle(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        byte[] encodingBundleData = null;
        try {
            parcel.writeBundle(bundle);
            GZIPOutputStream outByteBuffer;
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            outByteBuffer = new GZIPOutputStream(new BufferedOutputStream(byteBuffer));
            outByteBuffer.write(parcel.marshall());
            // Closing the gzip stream writes its trailer and flushes the buffered stream; reading
            // byteBuffer before this would give incomplete data.
            outByteBuffer.close();
            encodingBundleData = byteBuffer.toByteArray();
        } catch (IOException e) {
            LogHelper.e(TAG, "serializeBundle: " + e.fillInStackTrace());
        }
        // Null when writing failed.
        return encodingBundleData;
    }

    /**
     * Inverse of intToBytes, with bytes[0] the least significant. The top byte needs no mask
     * because its sign bits are shifted out: {0x01, 0x00, 0x00, 0x80} gives 0x80000001.
     */
    static int bytesToInt(final byte[] bytes) {
        return bytes[3] << 24
                | (bytes[2] & 0xFF) << 16
                | (bytes[1] & 0xFF) << 8
                | (bytes[0] & 0xFF);
    }

    /**
     * Little-endian: 258 (0x102) becomes {0x02, 0x01, 0x00, 0x00}.
     */
    static byte[] intToBytes(final int value) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value >> 24);
        bytes[2] = (byte) (value >> 16);
        bytes[1] = (byte) (value >> 8);
        bytes[0] = (byte) value;
        return bytes;
    }
}
