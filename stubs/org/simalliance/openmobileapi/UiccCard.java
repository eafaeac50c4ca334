// Stand-in for the UICC (SIM card) behind the secure-element readers: one payment applet that answers ISO 7816-4
// APDUs (SELECT by AID, READ RECORD) from the purse data it holds, and keeps the purse's balance through the
// two-phase load and purchase and the balance read in the layouts ChipManager parses. ChipManager's own command
// headers are hidden literals; INS 40/42 (initialise load, load), 44/46 (initialise purchase, purchase) and 4C
// (balance) stand for them, and the card takes the signatures it is sent as given. The balance read answers the
// purse record ChipManager.checkPurseAlt reads (17 bytes: last transaction type 01 load / 02 purchase, balance in 8,
// transaction counter in 2, last amount in 3, then 3 bytes the card leaves 0); a read that asks for 4 bytes (Le 04)
// gets the balance alone. The OMAPI, KT, LG U+ and SKT stand-ins reach it.
package org.simalliance.openmobileapi;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiccCard {

    private static UiccCard inserted;

    public final String iccid;
    private final byte[] aid;
    private final byte[] selectResponse;
    private final List<byte[]> records = new ArrayList<>();
    /**
     * One selection state serves the whole card, whereas a real card keeps one per logical
     * channel. A SELECT or deselect on any channel or session therefore changes it for all of
     * them.
     */
    private boolean selected;
    public final List<byte[]> received = new ArrayList<>();
    /** the applet's life-cycle state as the carriers' applet services report it */
    public String lifeCycle = "PERSONALIZED";
    /** the purse's balance, in won */
    public int balance;
    private int counter;
    private int pendingIns;
    private int pendingAmount;
    private int lastTxType;
    private int lastTxAmount;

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
        if (ins == 0x4C) {
            if (command.length == 5 && command[4] == 4) return withStatus(ByteBuffer.allocate(4).putInt(balance).array(), 0x9000);
            byte[] amount = Arrays.copyOfRange(ByteBuffer.allocate(4).putInt(lastTxAmount).array(), 1, 4);
            return withStatus(ByteBuffer.allocate(17).put((byte) lastTxType).putLong(balance).putShort((short) counter)
                    .put(amount).array(), 0x9000);
        }
        if (ins == 0x40 || ins == 0x44) {
            // initialise: the amount in the first four data bytes; answers the balance, card number and counter
            if (command.length < 9) return withStatus(new byte[0], 0x6700);
            int amount = ByteBuffer.wrap(command, 5, 4).getInt();
            if (amount <= 0 || (ins == 0x44 && amount > balance)) return withStatus(new byte[0], 0x6985);
            pendingIns = ins;
            pendingAmount = amount;
            byte[] cardNo = Arrays.copyOfRange(Arrays.copyOf(selectResponse, 16), 8, 16);
            return withStatus(ins == 0x40
                    ? ByteBuffer.allocate(30).put((byte) 0).putInt(balance).put((byte) 1).put(cardNo).putInt(counter).put(random(12)).array()
                    : ByteBuffer.allocate(23).put((byte) 0).put((byte) 1).putInt(balance).put((byte) 0).put(cardNo).putInt(counter).put(random(4)).array(), 0x9000);
        }
        if (ins == 0x42 || ins == 0x46) {
            // commit of the initialised operation: the balance moves by its amount; answers the card's signature
            if (pendingIns != ins - 2) return withStatus(new byte[0], 0x6985);
            pendingIns = 0;
            balance += ins == 0x42 ? pendingAmount : -pendingAmount;
            counter++;
            lastTxType = ins == 0x42 ? 1 : 2;
            lastTxAmount = pendingAmount;
            return withStatus(ins == 0x42 ? ByteBuffer.allocate(8).put(random(4)).putInt(balance).array() : random(4), 0x9000);
        }
        return withStatus(new byte[0], 0x6D00);
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    private static byte[] withStatus(byte[] data, int statusWord) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, data.length);
        out.write(statusWord >> 8);
        out.write(statusWord & 0xFF);
        return out.toByteArray();
    }
}
