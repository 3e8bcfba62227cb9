// Stand-in for the payment SDK's Tran: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;
import org.simpleframework.xml.Element;

public class Tran implements Serializable {
	@Element(required = false) private String test, type, cartid, description, currency, amount, ref;
	@Element(name = "class", required = false) private String clazz;
	@Element(name = "language", required = false) private String langauge;

	public void setTest(String v) { test = v; }
	public void setType(String v) { type = v; }
	public void setClazz(String v) { clazz = v; }
	public void setCartid(String v) { cartid = v; }
	public void setDescription(String v) { description = v; }
	public String getCurrency() { return currency; }
	public void setCurrency(String v) { currency = v; }
	public String getAmount() { return amount; }
	public void setAmount(String v) { amount = v; }
	public void setLangauge(String v) { langauge = v; }
	public String getRef() { return ref; }
	public void setRef(String v) { ref = v; }
}
