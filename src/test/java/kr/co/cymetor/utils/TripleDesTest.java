/*
 * Round-trips bytes through TripleDes with a 16-byte key and checks its hex padding helper.
 */
package kr.co.cymetor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TripleDesTest {

    @Test
    public void encryptThenDecryptGivesThePlainBytesBack() {
        TripleDes.setKey("0123456789ABCDEF".getBytes());
        byte[] plain = "01012345678".getBytes();
        byte[] encrypted = TripleDes.encrypt(plain, "DESede/ECB/PKCS5Padding");
        // PKCS5 pads the 11 plain bytes up to two 8-byte blocks, giving 16.
        assertEquals(16, encrypted.length);
        assertArrayEquals(plain, TripleDes.decrypt(encrypted, "DESede/ECB/PKCS5Padding"));
        // desPadding appends 80 and then zeros to the hex text, so 0102 grows to the 16 characters
        // 0102800000000000.
        assertEquals("0102800000000000", TripleDes.desPadding("0102"));
    }
}
