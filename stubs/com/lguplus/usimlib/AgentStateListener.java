// Stand-in for LG U+'s USIM library callback com.lguplus.usimlib.AgentStateListener.
package com.lguplus.usimlib;

public interface AgentStateListener {
    void onRequestState(int state);
    void onProgressChanged(org.json.JSONObject progress);
}
