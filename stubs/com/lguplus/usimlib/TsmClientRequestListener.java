// Stand-in for LG U+'s USIM library callback com.lguplus.usimlib.TsmClientRequestListener.
package com.lguplus.usimlib;

public interface TsmClientRequestListener {
    void onProgressChanged(org.json.JSONObject progress);
    void onRequestStopped(TsmRequest request, TsmResponse response);
}
