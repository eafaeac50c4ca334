/*
 * A serializable reply that carries the sender's epoch, the sequence number being acknowledged and
 * a failure flag.
 */
package com.zenvitec.buzzscreen.bridge;

/**
 * Acknowledges the encrypted bundle with the given sequence number; failed when it could not be decrypted.
 */
class EncryptedAckBundle extends BaseBundle {

    private static final long serialVersionUID = 1L;

    private final int sequenceNumber;
    private final boolean failed;

    /**
     * epoch is passed up to BaseBundle; the other two fields are fixed for the bundle's life.
     */
    EncryptedAckBundle(int epoch, int sequenceNumber, boolean failed) {
        super(epoch);
        this.sequenceNumber = sequenceNumber;
        this.failed = failed;
    }

    int getSequenceNumber() {
        return sequenceNumber;
    }

    boolean isFailed() {
        return failed;
    }
}
