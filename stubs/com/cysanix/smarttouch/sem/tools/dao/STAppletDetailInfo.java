// Stand-in for the SKT SmartTouch data object com.cysanix.smarttouch.sem.tools.dao.STAppletDetailInfo (type only).
package com.cysanix.smarttouch.sem.tools.dao;

public class STAppletDetailInfo extends AbstractDao {
}
