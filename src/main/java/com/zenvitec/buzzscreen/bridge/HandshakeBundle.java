/*
 * Takes keys as KeyData, stores them as byte arrays, and wraps them in a new KeyData on each read.
 * A null key stays null both ways.
 */
package com.zenvitec.buzzscreen.bridge;

/**
 * The sender's public key and the key it holds for the receiver, at the sender's epoch. Either key may be null.
 */
class HandshakeBundle extends BaseBundle {

    private static final long serialVersionUID = 1L;

    /**
     * These byte arrays, not KeyData objects, are what gets serialized.
     */
    private final byte[] senderPublicKey;
    private final byte[] receiverPublicKey;

    HandshakeBundle(int epoch, KeyData senderPublicKey, KeyData receiverPublicKey) {
        super(epoch);
        // The array from getBytes is stored as returned.
        this.senderPublicKey = senderPublicKey == null ? null : senderPublicKey.getBytes();
        this.receiverPublicKey = receiverPublicKey == null ? null : receiverPublicKey.getBytes();
    }

    KeyData getSenderPublicKey() {
        // Each call returns a fresh KeyData around the same stored array.
        return senderPublicKey == null ? null : new KeyData(senderPublicKey);
    }

    KeyData getReceiverPublicKey() {
        return receiverPublicKey == null ? null : new KeyData(receiverPublicKey);
    }
}
