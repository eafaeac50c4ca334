// Stand-in for the SKT SmartTouch data object com.cysanix.smarttouch.sem.tools.dao.STAppletInfo (type only).
package com.cysanix.smarttouch.sem.tools.dao;

public class STAppletInfo extends AbstractDao {
}
