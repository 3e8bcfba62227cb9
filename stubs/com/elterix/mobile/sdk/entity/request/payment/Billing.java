// Stand-in for the payment SDK's Billing: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;
import org.simpleframework.xml.Element;

public class Billing implements Serializable {
	@Element(required = false) private Name name;
	@Element(required = false) private Address address;
	@Element(required = false) private String email, phone;

	public void setName(Name v) { name = v; }
	public void setAddress(Address v) { address = v; }
	public void setEmail(String v) { email = v; }
	public void setPhone(String v) { phone = v; }
}
