/*
 * Fixed three-byte request body: 0x13 (Opcodes.OPCODE_19), a zero byte and the base class checksum
 * of those two. The constructor writes byte 2, the body length, the body and a closing byte 3.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

/**
 * Common Packet
 *
 */
public class C_GetBalance extends ConsumerBasePacket {

    public C_GetBalance(){
        super();
        writeByte(2);
        byte[] bytes = build();
        writeShort(bytes.length);
        writeBytes(bytes);
        writeByte(3);
    }

    @Override
    public byte[] build(){

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        writeByte(os, 0x13);
        writeByte(os, 0x00);
        writeByte(os, checksum(os.toByteArray()));
        return os.toByteArray();
    }

}
