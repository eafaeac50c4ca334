/*
 * Wraps a Request together with an encryption sequence number, reusing the wrapped request's code,
 * data and listener.
 */
package com.zenvitec.buzzscreen.bridge;

/**
 * A request buffered by the encrypted channel with the sequence number of its last encryption (-1 when not yet
 * encrypted), so the peer's ack can be matched to it.
 */
class EncryptedRequest extends Request {

    private final int encryptionSequenceNumber;

    EncryptedRequest(Request request, int encryptionSequenceNumber) {
        // Copies the references, so data and listener are the same objects the wrapped request
        // holds.
        super(request.getCode(), request.getData(), request.getListener());
        this.encryptionSequenceNumber = encryptionSequenceNumber;
    }

    int getEncryptionSequenceNumber() {
        return encryptionSequenceNumber;
    }
}
