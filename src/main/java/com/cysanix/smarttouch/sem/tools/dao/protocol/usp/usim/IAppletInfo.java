/*
 * Defines the applet-detail call. The caller puts an applet aid into a BodyOfIAppletInfo and
 * attaches it to a Request. Its generateUrl resolves the getAppletInfo endpoint on the production
 * or test host. The reply's STAppletDetailInfo is held in a Response.
 */
package com.cysanix.smarttouch.sem.tools.dao.protocol.usp.usim;

import com.cysanix.smarttouch.sem.tools.LibraryFeatures;
import com.cysanix.smarttouch.sem.tools.dao.AbstractDao;
import com.cysanix.smarttouch.sem.tools.dao.STAppletDetailInfo;
import com.skt.usp.tools.dao.protocol.usp.AbstractUspRequest;
import com.skt.usp.tools.dao.protocol.usp.AbstractUspResponse;

//[Rem] Network
public interface IAppletInfo {

	//[Rem] Request
	static class Request extends AbstractUspRequest {
		protected BodyOfIAppletInfo body = null;

		public void setBody(BodyOfIAppletInfo item) {
			body = item;
		}

		public BodyOfIAppletInfo getBody() {
			return body;
		}

		public String generateUrl() {
			return String.format("%s/api/mobile/getAppletInfo",
							(LibraryFeatures.isREAL_SERVER() ? "https://core.service.example" : "https://core-test.service.example"));
		}
	}

	static class BodyOfIAppletInfo extends AbstractDao {
		/**
		 * Identifier of the applet being queried; null unless setAid is called.
		 */
		protected String aid = null;

		public String getAid() {
			return aid;
		}

		public void setAid(String aid) {
			this.aid = aid;
		}

		public BodyOfIAppletInfo() {}
	}
	
	//[Rem] Response
	static class Response extends AbstractUspResponse {
		/**
		 * Detail record taken from the reply; null until setBody assigns it.
		 */
		protected STAppletDetailInfo body = null;
		
		public void setBody(STAppletDetailInfo body) {
			this.body = body;
		}

		public STAppletDetailInfo getBody() {
			return body;
		}
	}

}
