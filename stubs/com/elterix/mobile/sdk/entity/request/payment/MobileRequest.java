// Stand-in for the payment SDK's MobileRequest: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "mobile")
public class MobileRequest implements Serializable {
	@Element(required = false) private String store, key;
	@Element(required = false) private App app;
	@Element(required = false) private Tran tran;
	@Element(required = false) private Billing billing;

	public String getStore() { return store; }
	public void setStore(String v) { store = v; }
	public String getKey() { return key; }
	public void setKey(String v) { key = v; }
	public void setApp(App v) { app = v; }
	public Tran getTran() { return tran; }
	public void setTran(Tran v) { tran = v; }
	public void setBilling(Billing v) { billing = v; }
}
