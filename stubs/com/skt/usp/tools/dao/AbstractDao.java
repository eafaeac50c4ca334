// Stand-in for the SKT UCP base data object (com.skt.usp.tools.dao.AbstractDao), type only.
package com.skt.usp.tools.dao;

public abstract class AbstractDao {
}
