package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

/**
 * Common Packet
 *
 */
public class C_GetPurseInfo extends ConsumerBasePacket {

    public C_GetPurseInfo(){
        super();
        appendByte(2);
        byte[] bytes = buildPacket();
        appendLength(bytes.length);
        sendPacket(bytes);
        appendByte(3);
    }

    @Override
    public byte[] buildPacket(){

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        writeByte(os, 0x11);
        writeByte(os, 0x00);
        writeByte(os, checksumOf(os.toByteArray()));
        return os.toByteArray();
    }

}
