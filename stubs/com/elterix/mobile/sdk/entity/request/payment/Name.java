// Stand-in for the payment SDK's Name: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;
import org.simpleframework.xml.Element;

public class Name implements Serializable {
	@Element(required = false) private String title, first, last;

	public void setTitle(String v) { title = v; }
	public void setFirst(String v) { first = v; }
	public void setLast(String v) { last = v; }
}
