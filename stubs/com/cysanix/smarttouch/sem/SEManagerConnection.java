// Stand-in for the SKT SmartTouch SE manager service connection (com.cysanix.smarttouch.sem.SEManagerConnection).
package com.cysanix.smarttouch.sem;

import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;

public abstract class SEManagerConnection {
    public abstract void onServiceConnected(String packageName);

    public abstract void onServiceDisconnected(String packageName, int statusCode);

    public abstract void onResultAPI(SEMResultData resultData);

    public abstract void onDispatchAPI(SEMDispatchData dispatchData);
}
