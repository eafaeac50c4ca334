// Stand-in for the SKT UCP service connection (com.skt.usp.UCPManagerConnection).
package com.skt.usp;

import com.skt.usp.tools.dao.UCPResultData;

public abstract class UCPManagerConnection {
    public abstract void onServiceConnected(String packageName);

    public abstract void onServiceDisconnected(String packageName, int statusCode);

    public abstract void onResultAPI(UCPResultData resultData);
}
