// Stand-in for the SKT SmartTouch data object com.cysanix.smarttouch.sem.tools.dao.STUsimCardInfo (type only).
package com.cysanix.smarttouch.sem.tools.dao;

public class STUsimCardInfo extends AbstractDao {
}
