// Stand-in for the SKT UCP authorisation service (com.skt.usp.ucp.auth.UCPAuth): binds at once while a card is
// inserted (org.simalliance.openmobileapi.UiccCard); the UCP API is available.
package com.skt.usp.ucp.auth;

import android.content.Context;

import com.skt.usp.UCPManagerConnection;
import com.skt.usp.tools.common.APIResultCode;
import com.skt.usp.tools.dao.UCPAuthInfo;
import com.skt.usp.tools.dao.UCPResultData;

import org.simalliance.openmobileapi.UiccCard;

public class UCPAuth {

    private static UCPAuth instance;
    private UCPManagerConnection connection;

    public static UCPAuth getInstance(Context context) {
        if (instance == null) instance = new UCPAuth();
        return instance;
    }

    public void initialize(String appId, UCPManagerConnection connection) {
        this.connection = connection;
        if (UiccCard.inserted() == null) connection.onServiceDisconnected(getClass().getName(), -1);
        else connection.onServiceConnected(getClass().getName());
    }

    public boolean hasUcpYn() {
        return true;
    }

    public void ucpApiAvailableYn() {
        connection.onResultAPI(new UCPResultData(UCPResultData.Type.UCP_AUTH_UCP_API_AVAILABLE_YN, APIResultCode.SUCCESS,
                new UCPAuthInfo(true, "", "")));
    }

    @Override
    public void finalize() {
        connection = null;
    }
}
