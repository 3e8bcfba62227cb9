// Stand-in for the payment SDK's Address: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;
import org.simpleframework.xml.Element;

public class Address implements Serializable {
	@Element(required = false) private String line1, city, region, country;

	public void setLine1(String v) { line1 = v; }
	public void setCity(String v) { city = v; }
	public void setRegion(String v) { region = v; }
	public void setCountry(String v) { country = v; }
}
