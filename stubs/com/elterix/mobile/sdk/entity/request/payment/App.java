// Stand-in for the payment SDK's App: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;
import org.simpleframework.xml.Element;

public class App implements Serializable {
	@Element(required = false) private String id, name, user, version, sdk;

	public void setId(String v) { id = v; }
	public void setName(String v) { name = v; }
	public void setUser(String v) { user = v; }
	public void setVersion(String v) { version = v; }
	public void setSdk(String v) { sdk = v; }
}
