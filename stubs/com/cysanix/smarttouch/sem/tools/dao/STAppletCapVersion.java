// Stand-in for the SKT SmartTouch applet CAP version (com.cysanix.smarttouch.sem.tools.dao.STAppletCapVersion).
package com.cysanix.smarttouch.sem.tools.dao;

public class STAppletCapVersion extends AbstractDao {

    private final String tid;
    private final String installedAppletCapVersion;
    private final String installableAppletCapVersion;

    public STAppletCapVersion(String tid, String installed, String installable) {
        this.tid = tid;
        this.installedAppletCapVersion = installed;
        this.installableAppletCapVersion = installable;
    }

    public String getTid() {
        return tid;
    }

    public String getInstalledAppletCapVersion() {
        return installedAppletCapVersion;
    }

    public String getInstallableAppletCapVersion() {
        return installableAppletCapVersion;
    }
}
