/*
 * Sends commands to a UiccCard through SecureElementInterface and reads the answers back as ASCII
 * hex in the output buffer. The test covers a select, reading an existing record and a missing
 * one, and transmitting after the session is reset.
 */
package com.zalbenix.chipmanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simalliance.openmobileapi.UiccCard;

/**
 * The SE access ChipManager runs on (SecureElementInterface over the OMAPI library) against the card stand-in:
 * the applet's select answer and a purse record come back as hex text with their status word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureElementInterfaceTest {

    @Test
    public void selectAndReadRecordReturnTheCardsAnswers() {
        byte[] record = {0x01, 0x02, 0x00, 0x00, 0x03, (byte) 0xE8};
        UiccCard.insert(new UiccCard("8982050000000000001", new byte[]{(byte) 0xD4, 0x10}, new byte[]{0x31, 0x32})
                .addRecord(record));
        SecureElementInterface se = new SecureElementInterface(RuntimeEnvironment.getApplication(), new Object(), "");
        byte[] out = new byte[256];

        // transceiveHex returns the answer's byte count. Two data bytes plus the two-byte status
        // word make 4, written as 8 hex characters.
        assertEquals(4, se.transceiveHex("D410", "", out));
        assertEquals("31329000", new String(out, 0, 8));

        // transmit takes the command as ASCII hex text, here READ RECORD for record 1, and returns
        // the hex character count. Six record bytes plus 9000 give 16.
        assertEquals(16, se.transmit("00B2010C00".getBytes(), out));
        assertEquals("0102000003E89000", new String(out, 0, 16));

        // Record 9 is not on the card, so only the status word 6A83 comes back, which is 4
        // characters.
        assertEquals(4, se.transmit("00B2090C00".getBytes(), out));
        assertEquals("6A83", new String(out, 0, 4));

        se.resetSession();
        // Once resetSession has run, transmit answers -4.
        assertEquals(-4, se.transmit("00B2010C00".getBytes(), out));
    }
}
