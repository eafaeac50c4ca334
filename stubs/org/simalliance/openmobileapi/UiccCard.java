// Stand-in for the UICC (SIM card) behind the secure-element readers: one payment applet that answers ISO 7816-4
// APDUs (SELECT by AID, READ RECORD) from the purse data it holds. The OMAPI, KT, LG U+ and SKT stand-ins reach it.
package org.simalliance.openmobileapi;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiccCard {

    private static UiccCard inserted;

    public final String iccid;
    private final byte[] aid;
    private final byte[] selectResponse;
    private final List<byte[]> records = new ArrayList<>();
    private boolean selected;
    public final List<byte[]> received = new ArrayList<>();
    /** the applet's life-cycle state as the carriers' applet services report it */
    public String lifeCycle = "PERSONALIZED";

    /** aid: the applet's AID (null: no applet installed); selectResponse: the purse information it returns on SELECT
     * (without status word). */
    public UiccCard(String iccid, byte[] aid, byte[] selectResponse) {
        this.iccid = iccid;
        this.aid = aid;
        this.selectResponse = selectResponse;
    }

    public static void insert(UiccCard card) {
        inserted = card;
    }

    public static UiccCard inserted() {
        return inserted;
    }

    public String aidHex() {
        StringBuilder hex = new StringBuilder();
        for (byte b : aid) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    public UiccCard addRecord(byte[] record) {
        records.add(record);
        return this;
    }

    /** SELECT by AID; an empty AID selects the default applet. Returns the response APDU or null when not found. */
    public byte[] select(byte[] requestedAid) {
        received.add(requestedAid);
        selected = aid != null && (requestedAid.length == 0 || Arrays.equals(requestedAid, aid));
        return selected ? withStatus(selectResponse, 0x9000) : null;
    }

    public void deselect() {
        selected = false;
    }

    /** Processes one command APDU (CLA INS P1 P2 [Lc data] [Le]) and returns the response APDU. */
    public byte[] process(byte[] command) {
        received.add(command.clone());
        if (command.length < 4) return withStatus(new byte[0], 0x6700);
        int ins = command[1] & 0xFF, p1 = command[2] & 0xFF;
        if (ins == 0xA4) {
            int lc = command.length > 4 ? command[4] & 0xFF : 0;
            byte[] response = select(Arrays.copyOfRange(command, 5, Math.min(command.length, 5 + lc)));
            return response != null ? response : withStatus(new byte[0], 0x6A82);
        }
        if (!selected) return withStatus(new byte[0], 0x6985);
        if (ins == 0xB2) {
            return p1 >= 1 && p1 <= records.size() ? withStatus(records.get(p1 - 1), 0x9000) : withStatus(new byte[0], 0x6A83);
        }
        return withStatus(new byte[0], 0x6D00);
    }

    private static byte[] withStatus(byte[] data, int statusWord) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, data.length);
        out.write(statusWord >> 8);
        out.write(statusWord & 0xFF);
        return out.toByteArray();
    }
}
