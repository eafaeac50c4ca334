/*
 * Describes the installed-applet list call. The caller fills a BodyOfIApplets with tid, iccid and
 * applet type, attaches it to a Request, and calls generateUrl for the getInstalledAppletList
 * endpoint on the production or test host. The Response holds the same body type, whose list field
 * carries STAppletInfo entries.
 */
package com.cysanix.smarttouch.sem.tools.dao.protocol.usp.usim;

import com.cysanix.smarttouch.sem.tools.LibraryFeatures;
import com.cysanix.smarttouch.sem.tools.dao.AbstractDao;
import com.cysanix.smarttouch.sem.tools.dao.STAppletInfo;
import com.skt.usp.tools.dao.protocol.usp.AbstractUspRequest;
import com.skt.usp.tools.dao.protocol.usp.AbstractUspResponse;

//[Rem] Network
public interface IApplets {

	//[Rem] Request
	static class Request extends AbstractUspRequest {
		protected BodyOfIApplets body = null;

		public void setBody(BodyOfIApplets item) {
			body = item;
		}

		public BodyOfIApplets getBody() {
			return body;
		}

		public String generateUrl() {
			return String.format("%s/api/mobile/getInstalledAppletList",
							(LibraryFeatures.isREAL_SERVER() ? "https://core.service.example" : "https://core-test.service.example"));
		}

		public String generateUrl(String uri, String body) {
			return String.format("%s/api/mobile/getInstalledAppletList?staging=%s", (LibraryFeatures.isREAL_SERVER() ? "https://core.service.example"
					: "https://core-test.service.example"), uri,body);
		}

	}

	static class BodyOfIApplets extends AbstractDao {
		protected String tid = null;
		/**
		 * Applet entries; this class is also the Response payload type, so the list travels in
		 * both directions.
		 */
		protected java.util.List<STAppletInfo> list = null;
		protected String iccid = null;
		/**
		 * Applet type filter, accessed through setAppletType and getAppletType rather than the
		 * field name.
		 */
		protected String applet_type = null;

		public void setTid(String item) {
			tid = item;
		}

		public String getTid() {
			return tid;
		}

		public void setList(java.util.List<STAppletInfo> item) {
			list = item;
		}

		public java.util.List<STAppletInfo> getList() {
			return list;
		}

		public void setIccid(String iccid) {
			this.iccid = iccid;
		}

		public String getIccid() {
			return iccid;
		}

		public void setAppletType(String type) {
			applet_type = type;
		}

		public String getAppletType() {
			return applet_type;
		}

		public BodyOfIApplets() {}
	}
	
	//[Rem] Response
	static class Response extends AbstractUspResponse {
		/**
		 * Same type as the request payload; null until setBody assigns it.
		 */
		protected BodyOfIApplets body = null;
		
		public void setBody(BodyOfIApplets body) {
			this.body = body;
		}

		public BodyOfIApplets getBody() {
			return body;
		}
	}

}
