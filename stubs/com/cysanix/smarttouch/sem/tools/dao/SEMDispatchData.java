// Stand-in for the SKT SmartTouch dispatch data (com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData).
package com.cysanix.smarttouch.sem.tools.dao;

public class SEMDispatchData {
}
