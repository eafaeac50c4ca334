// Stand-in for the SKT SmartTouch applet status (com.cysanix.smarttouch.sem.tools.dao.STAppletStatus).
package com.cysanix.smarttouch.sem.tools.dao;

public class STAppletStatus extends AbstractDao {

    private final String appletLifeCycle;
    private final String unlockableYn;

    public STAppletStatus(String appletLifeCycle, String unlockableYn) {
        this.appletLifeCycle = appletLifeCycle;
        this.unlockableYn = unlockableYn;
    }

    public String getAppletLifeCycle() {
        return appletLifeCycle;
    }

    public String getUnlockableYn() {
        return unlockableYn;
    }
}
