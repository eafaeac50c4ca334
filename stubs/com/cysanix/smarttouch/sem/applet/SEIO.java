// Stand-in for the SKT SmartTouch secure-element I/O service (com.cysanix.smarttouch.sem.applet.SEIO): binds at once
// while a card is inserted (org.simalliance.openmobileapi.UiccCard) and passes APDUs to it.
package com.cysanix.smarttouch.sem.applet;

import android.content.Context;

import com.cysanix.smarttouch.sem.SEManagerConnection;

import org.simalliance.openmobileapi.UiccCard;

public class SEIO {

    private static SEIO instance;
    private SEManagerConnection connection;

    public static SEIO getInstance(Context context) {
        if (instance == null) instance = new SEIO();
        return instance;
    }

    public void initialize(String clientId, String appId, SEManagerConnection connection) {
        this.connection = connection;
        if (UiccCard.inserted() == null) connection.onServiceDisconnected(getClass().getName(), -1);
        else connection.onServiceConnected(getClass().getName());
    }

    private int channel;

    /** 50: ready */
    public int getState() {
        return connection != null && UiccCard.inserted() != null ? 50 : 0;
    }

    public int connect() {
        channel = 1;
        return channel;
    }

    public int disconnect() {
        channel = 0;
        UiccCard.inserted().deselect();
        return 0;
    }

    public int transmit(byte[] command, byte[] response) {
        byte[] answer = UiccCard.inserted().process(command);
        System.arraycopy(answer, 0, response, 0, answer.length);
        return answer.length;
    }

    @Override
    public void finalize() {
        connection = null;
    }
}
