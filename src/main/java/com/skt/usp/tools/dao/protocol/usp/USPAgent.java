/*
 * Holds a client type, client id, package name, component id and stId, each replaceable after
 * construction, and renders the first four as one semicolon-joined string.
 */
package com.skt.usp.tools.dao.protocol.usp;

import com.skt.usp.tools.dao.AbstractDao;

public class USPAgent extends AbstractDao {

	protected String client_type;
	protected String client_id;
	protected String pkgName;
	protected String compId;
	protected String stId;

	public USPAgent(String cType, String cId, String pkgName, String compId, String stId) {
		this.client_type = cType;
		this.client_id = cId;
		this.pkgName = pkgName;
		this.compId = compId;
		this.stId = stId;
	}

	@Override
	public String toString() {

		// stId is not part of the string. For example, "PHONE", "123", "a.b" and "c1" give
		// "PHONE;123;a.b;c1", and a null field appears as "null".
		return client_type + ";" + client_id + ";" + pkgName + ";" + compId;
	}

	public void setClientType(String clientType) {
		this.client_type = clientType;
	}

	public String getClientType() {
		return client_type;
	}

	public void setClientId(String clientId) {
		this.client_id = clientId;
	}

	public String getClientId() {
		return client_id;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public String getCompId() {
		return compId;
	}

	public void setStId(String stId) {
		this.stId = stId;
	}

	public String getStId() {
		return stId;
	}
}
