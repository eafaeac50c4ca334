/*
 * Base for outgoing USP request objects that carry one header, which is either set directly or
 * built from a context, package name and component id.
 */
package com.skt.usp.tools.dao.protocol.usp;

import android.content.Context;

import com.skt.usp.tools.dao.AbstractDao;

/**
 * <p>Class USP 전문 송신용 최상위 DAO 클래스.</p>
 */
public abstract class AbstractUspRequest extends AbstractDao {

	protected HeaderOfUsp header = null;


	public void setHeader(HeaderOfUsp header) {
		this.header = header;
	}

	public HeaderOfUsp getHeader() {
		return header;
	}

	public void setUspHeader(Context context, String packageName,
			String componentId) {
		header = new HeaderOfUsp(context, packageName, componentId);
	}
}
