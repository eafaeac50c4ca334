/*
 * Holds the header fields shared by USP messages: the caller's package name and component id, a
 * client type and client id filled in from the device at construction, and a result code and
 * message.
 */
package com.skt.usp.tools.dao.protocol.usp;

import android.content.Context;

import com.skt.usp.tools.dao.AbstractDao;
import com.skt.usp.utils.Telephone;

/**
 * <p>Class. 본 클래스는 USP SDK 에서 활용하는 전문의 BODY DATA 영역에서 HEADER 에 해당하는 부분을 기록하기 위한 DAO Class 로써 모든 USP 전문의 HEADER 를 구성하는데 활용된다.</p>
 */
public class HeaderOfUsp extends AbstractDao {

	/**
	 * The constructor never sets the result code and message, so they stay null until
	 * setResultCode or setResultMsg is called.
	 */
	protected String result_code = null;
	protected String result_msg = null;
	protected String client_type = null;
	protected String client_id = null;

	protected String package_name = null;
	protected String component_id = null;



	public HeaderOfUsp(Context context, String packageName,	String componentId) {
		this.package_name = packageName;
		this.component_id = componentId;

		// The client type is chosen once here: "EMUL" when Telephone.isEmulator reports an
		// emulator, "PHONE" otherwise. setClientType can overwrite it later.
		if (Telephone.isEmulator()) {
			this.client_type = "EMUL";
		} else {
			this.client_type = "PHONE";
		}

		// The client id is whatever Telephone.getMdn returns for the given context.
		this.client_id = Telephone.getMdn(context);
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

	public void setPackageName(String packageName) {
		this.package_name = packageName;
	}

	public String getPackageName() {
		return package_name;
	}

	public void setComponentId(String componentId) {
		this.component_id = componentId;
	}

	public String getComponentId() {
		return component_id;
	}

	public void setResultCode(String resultCode) {
		this.result_code = resultCode;
	}

	public String getResultCode() {
		return result_code;
	}

	public void setResultMsg(String resultMsg) {
		this.result_msg = resultMsg;
	}

	public String getResultMsg() {
		return result_msg;
	}
}
