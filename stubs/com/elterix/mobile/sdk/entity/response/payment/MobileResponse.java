// Stand-in for the payment SDK's MobileResponse: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.entity.response.payment;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** A started payment: start is the payment page URL, code the transaction ref. */
@Root(name = "mobile")
public class MobileResponse {
	@Element(required = false) private String start, code;

	public String getStart() { return start; }
	public void setStart(String v) { start = v; }
	public String getCode() { return code; }
	public void setCode(String v) { code = v; }
}
