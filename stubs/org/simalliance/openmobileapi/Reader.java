// Stand-in for org.simalliance.openmobileapi.Reader (Open Mobile API).
package org.simalliance.openmobileapi;

public class Reader {

    private final String name;
    private final UiccCard card;

    Reader(String name, UiccCard card) {
        this.name = name;
        this.card = card;
    }

    public String getName() {
        return name;
    }

    /**
     * Opens a session without checking that a card is present.
     */
    public Session openSession() {
        return new Session(card);
    }
}
