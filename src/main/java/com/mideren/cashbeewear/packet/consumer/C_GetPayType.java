package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

/**
 * Common Packet
 *
 */
public class C_GetPayType extends ConsumerBasePacket {

    public C_GetPayType(){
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
        writeByte(os, 0x19);
        writeByte(os, 0x00);
        writeByte(os, checksumOf(os.toByteArray()));
        return os.toByteArray();
    }

}
