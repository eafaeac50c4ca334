// Stand-in for org.simalliance.openmobileapi.Session (Open Mobile API).
package org.simalliance.openmobileapi;

import java.util.NoSuchElementException;

public class Session {

    private final UiccCard card;
    private boolean closed;

    Session(UiccCard card) {
        this.card = card;
    }

    /** Opens a logical channel to the applet; throws NoSuchElementException when the card has no such applet. */
    public Channel openLogicalChannel(byte[] aid) {
        if (closed) throw new IllegalStateException("session closed");
        byte[] selectResponse = card.select(aid);
        if (selectResponse == null) throw new NoSuchElementException("applet not found");
        return new Channel(card, selectResponse);
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Leaves this session's channels open, unlike the real close, which closes them all.
     */
    public void close() {
        closed = true;
        card.deselect();
    }
}
