// Stand-in for the SKT SmartTouch data object com.cysanix.smarttouch.sem.tools.dao.AbstractDao (type only).
package com.cysanix.smarttouch.sem.tools.dao;

public abstract class AbstractDao {
}
