// Stand-in for the SKT UCP telephony service (com.skt.usp.ucp.api.UCPTelephony): binds at once while a card is
// inserted (org.simalliance.openmobileapi.UiccCard) and reads the card's ICCID.
package com.skt.usp.ucp.api;

import android.content.Context;

import com.skt.usp.UCPManagerConnection;

import org.simalliance.openmobileapi.UiccCard;

public class UCPTelephony {

    private static UCPTelephony instance;

    public static UCPTelephony getInstance(Context context) {
        if (instance == null) instance = new UCPTelephony();
        return instance;
    }

    public void initialize(String appId, UCPManagerConnection connection) {
        if (UiccCard.inserted() == null) connection.onServiceDisconnected(getClass().getName(), -1);
        else connection.onServiceConnected(getClass().getName());
    }

    public String ucpGetSimSerialNumber() {
        return UiccCard.inserted().iccid;
    }

    @Override
    public void finalize() {
    }
}
