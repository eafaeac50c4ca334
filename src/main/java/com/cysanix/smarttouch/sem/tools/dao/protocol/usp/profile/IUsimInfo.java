/*
 * Defines the card-info call as paired message types. The caller puts a cpf_id into a
 * BodyOfIUsimInfo and attaches it to a Request. generateUrl gives the getCardInfo endpoint on the
 * production or test host. The reply is held as an STUsimCardInfo in a Response.
 */
package com.cysanix.smarttouch.sem.tools.dao.protocol.usp.profile;

import com.cysanix.smarttouch.sem.tools.LibraryFeatures;
import com.cysanix.smarttouch.sem.tools.dao.AbstractDao;
import com.cysanix.smarttouch.sem.tools.dao.STUsimCardInfo;
import com.skt.usp.tools.dao.protocol.usp.AbstractUspRequest;
import com.skt.usp.tools.dao.protocol.usp.AbstractUspResponse;

//[Rem] Profile
public interface IUsimInfo {

	//[Rem] Request
	static class Request extends AbstractUspRequest {
		/**
		 * Payload for this request; stays null until setBody assigns it.
		 */
		protected BodyOfIUsimInfo body = null;

		public void setBody(BodyOfIUsimInfo item) {
			body = item;
		}

		public BodyOfIUsimInfo getBody() {
			return body;
		}

		public String generateUrl() {
			// The host comes from LibraryFeatures.isREAL_SERVER(): true selects the production
			// host, false the test host, and the fixed path follows it.
			return String.format("%s/api/mobile/getCardInfo",
							LibraryFeatures.isREAL_SERVER() ? "https://core.service.example" : "https://core-test.service.example");
		}
	}

	static class BodyOfIUsimInfo extends AbstractDao {
		protected String cpf_id; // req	cpf ID

		public BodyOfIUsimInfo() {}

		public String getCpf_id() {
			return cpf_id;
		}

		public void setCpf_id(String cpf_id) {
			this.cpf_id = cpf_id;
		}

	}
	
	//[Rem] Response
	static class Response extends AbstractUspResponse {

		/**
		 * Card details read from the reply; null until setBody assigns them.
		 */
		protected STUsimCardInfo body = null;

		public Response() {}

		public void setBody(STUsimCardInfo body) {
			this.body = body;
		}

		public STUsimCardInfo getBody() {
			return body;
		}

	}

}
