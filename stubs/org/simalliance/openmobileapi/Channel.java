// Stand-in for org.simalliance.openmobileapi.Channel (Open Mobile API): passes APDUs to the card.
package org.simalliance.openmobileapi;

public class Channel {

    private final UiccCard card;
    private final byte[] selectResponse;
    private boolean closed;

    Channel(UiccCard card, byte[] selectResponse) {
        this.card = card;
        this.selectResponse = selectResponse;
    }

    /**
     * Passes SELECT and MANAGE CHANNEL commands straight to the card, which the Open Mobile API
     * refuses.
     */
    public byte[] transmit(byte[] command) {
        if (closed) throw new IllegalStateException("channel closed");
        return card.process(command);
    }

    public byte[] getSelectResponse() {
        return selectResponse;
    }

    public void close() {
        closed = true;
    }
}
