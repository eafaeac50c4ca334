/*
 * Serializable base from which the handshake and ack bundles inherit their epoch.
 */
package com.zenvitec.buzzscreen.bridge;

import java.io.Serializable;

/**
 * What every bundle of the encrypted channel carries: the handshake epoch of its sender.
 */
class BaseBundle implements Serializable {

    /**
     * A fixed UID keeps serialized bundles readable across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    private final int epoch;

    BaseBundle(int epoch) {
        this.epoch = epoch;
    }

    int getEpoch() {
        return epoch;
    }
}
