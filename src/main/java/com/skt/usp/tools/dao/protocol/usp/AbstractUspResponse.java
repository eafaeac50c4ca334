package com.skt.usp.tools.dao.protocol.usp;

import com.skt.usp.tools.dao.AbstractDao;

/**
 * <p>Class USP 전문 수신용 최상위 DAO 클래스.</p>
 */
public abstract class AbstractUspResponse extends AbstractDao {

	/**
	 * Stays null until setHeader is called; nothing here builds it.
	 */
	protected HeaderOfUsp header = null;


	public void setHeader(HeaderOfUsp header) {
		this.header = header;
	}

	public HeaderOfUsp getHeader() {
		return header;
	}
}
