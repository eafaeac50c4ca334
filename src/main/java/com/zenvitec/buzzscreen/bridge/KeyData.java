/*
 * Wraps a raw key byte array and converts it to and from Android Base64 text with the DEFAULT
 * flags. Two keys can be compared by content.
 */
package com.zenvitec.buzzscreen.bridge;

import android.util.Base64;

import java.util.Arrays;

class KeyData{
    private byte[] bytes;

    private KeyData() {}

    static KeyData fromBase64(String base64){
        KeyData keyData = new KeyData();
        keyData.bytes = Base64.decode(base64, Base64.DEFAULT);
        return keyData;
    }

    String toBase64(){
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    KeyData(byte[] bytes) {
        this.bytes = bytes;
    }

    byte[] getBytes() {
        return bytes;
    }

    /**
     * Returns false when either side's bytes are null, even when an instance is compared with
     * itself. Otherwise it compares contents, not identity.
     */
    boolean equalsBytes(Object o) {
        if (o == null || !(o instanceof KeyData)
                || ((KeyData) o).bytes == null || bytes == null) {
            return false;
        }
        return Arrays.equals(((KeyData) o).bytes, bytes);
    }
}
