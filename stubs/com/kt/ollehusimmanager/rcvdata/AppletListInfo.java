// Stand-in for KT's applet list entry (com.kt.ollehusimmanager.rcvdata.AppletListInfo).
package com.kt.ollehusimmanager.rcvdata;

public class AppletListInfo {

    private final String cardAid;
    private final String cardStatus;
    private final String cardLockYN;

    public AppletListInfo(String cardAid, String cardStatus, String cardLockYN) {
        this.cardAid = cardAid;
        this.cardStatus = cardStatus;
        this.cardLockYN = cardLockYN;
    }

    public String getCardAid() {
        return cardAid;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardLockYN() {
        return cardLockYN;
    }
}
