// Stand-in for the payment SDK's StatusResponse: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.entity.response.status;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "mobile")
public class StatusResponse {
	@Element(required = false) private Auth auth;

	public Auth getAuth() { return auth; }
	public void setAuth(Auth v) { auth = v; }

	public static class Auth {
		@Element(required = false) private String status, message;

		public String getStatus() { return status; }
		public void setStatus(String v) { status = v; }
		public String getMessage() { return message; }
		public void setMessage(String v) { message = v; }
	}
}
