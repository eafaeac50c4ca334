package com.mideren.zalbenix30.implement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mideren.cashbeewear.packet.provider.P_GetBalance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The wearable's balance read: ZalbenixChipApiW sends the C_GetBalance frame and waits; the watch's reply arrives on
 * another thread through onData and is parsed as P_GetBalance (status 0, status word 9000, balance 1000).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalbenixChipApiWTest {

    @Test
    public void balanceComesBackFromTheWatch() {
        byte[][] sent = new byte[1][];
        ZalbenixChipApiW[] api = new ZalbenixChipApiW[1];
        api[0] = new ZalbenixChipApiW(RuntimeEnvironment.getApplication(), data -> {
            sent[0] = data;
            new Thread(() -> api[0].onData(1, new byte[]{2, 0, 8, 0x13, 0, (byte) 0x90, 0, 0, 0, 3, (byte) 0xE8, 0, 3})).start();
            return true;
        }, "key", "1");
        int[] balance = new int[1];
        byte[] statusWord = new byte[2];

        assertEquals(0, api[0].exchangeBuffers(balance, statusWord));
        assertEquals(1000, balance[0]);
        assertEquals((byte) 0x90, statusWord[0]);
        assertEquals(0x13, sent[0][3]);
    }

    /** A balance reply's checksum (0x80, bytes read unsigned) holds, also in a receive buffer longer than the reply. */
    @Test
    public void aBalanceReplyPassesItsChecksum() {
        byte[] reply = {2, 0, 8, 0x13, 0, (byte) 0x90, 0, 0, 0, 3, 0, (byte) 0x80, 3};
        P_GetBalance packet = new P_GetBalance(reply);
        assertTrue(packet.verifyChecksum());
        packet.setBuffer(Arrays.copyOf(reply, 64), reply.length);
        assertTrue(packet.verifyChecksum());
    }
}
