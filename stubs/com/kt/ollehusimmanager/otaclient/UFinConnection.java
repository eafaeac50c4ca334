// Stand-in for KT's USIM manager service connection callback (com.kt.ollehusimmanager.otaclient.UFinConnection).
package com.kt.ollehusimmanager.otaclient;

public interface UFinConnection {
    void onServiceConnected();

    void onServiceConnectFail(String reason);
}
