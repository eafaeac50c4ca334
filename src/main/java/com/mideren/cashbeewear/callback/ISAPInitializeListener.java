package com.mideren.cashbeewear.callback;

/**
 * Callback contract for peer acceptance or failure, initialization completion, and two string
 * results: CPLC and card version.
 */
public interface ISAPInitializeListener {

    public void onSapAccepted(String peerId);
    public void onSapFailed(String errorMessage);
    public void onInitialized();
    public void onCplc(String cplc);
    public void onCardVersion(String cardVersion);
}
