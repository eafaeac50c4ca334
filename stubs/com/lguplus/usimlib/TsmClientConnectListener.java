// Stand-in for LG U+'s USIM library callback com.lguplus.usimlib.TsmClientConnectListener.
package com.lguplus.usimlib;

public interface TsmClientConnectListener {
    void onServiceConnected();
    void onServiceConnectFail();
}
