/*
 * Carries an encrypted payload with a protocol version, which is passed to BaseBundle, a sequence
 * number and optional id bytes. Each byte-array constructor has a KeyData twin that unwraps its
 * argument with getBytes. The constructors without an id leave idBytes null, and getIdBytes then
 * returns null. Both getters wrap the stored array in a new KeyData on each call.
 */
package com.zenvitec.buzzscreen.bridge;

/**
 * 암호화된 데이터를 담는 Bundle Wrapper.
 */
class EncryptedBundle extends BaseBundle {

    private static final long serialVersionUID = 1L;

    private byte[] dataBytes;
    private byte[] idBytes;
    private final int sequenceNumber;

    EncryptedBundle(int protocolVersion, int sequenceNumber, KeyData idKey, KeyData dataKey) {
        this(protocolVersion, sequenceNumber, idKey.getBytes(), dataKey.getBytes());
    }

    EncryptedBundle(int protocolVersion, int sequenceNumber, byte[] idBytes, byte[] dataBytes) {
        super(protocolVersion);
        this.sequenceNumber = sequenceNumber;
        this.idBytes = idBytes;
        this.dataBytes = dataBytes;
    }

    EncryptedBundle(int protocolVersion, int sequenceNumber, KeyData dataBytes) {
        this(protocolVersion, sequenceNumber, dataBytes.getBytes());
    }

    EncryptedBundle(int protocolVersion, int sequenceNumber, byte[] dataBytes) {
        super(protocolVersion);
        this.sequenceNumber = sequenceNumber;
        this.dataBytes = dataBytes;
    }

    KeyData getDataBytes() {
        return new KeyData(dataBytes);
    }

    KeyData getIdBytes() {
        return idBytes == null ? null : new KeyData(idBytes);
    }

    int getSequenceNumber() {
        return sequenceNumber;
    }
}
