// Stand-in for the payment SDK's StatusRequest: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.entity.request.status;

import java.io.Serializable;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "status")
public class StatusRequest implements Serializable {
	@Element(required = false) private String store, key, ref;

	public void setStore(String v) { store = v; }
	public void setKey(String v) { key = v; }
	public String getRef() { return ref; }
	public void setRef(String v) { ref = v; }
}
