// Stand-in for the payment SDK's MyCustomClientHttpRequestFactory: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk;

import java.io.IOException;
import java.net.HttpURLConnection;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

public class MyCustomClientHttpRequestFactory extends SimpleClientHttpRequestFactory {
	private final HostnameVerifier verifier;

	public MyCustomClientHttpRequestFactory(HostnameVerifier verifier) {
		this.verifier = verifier;
	}

	@Override
	protected void prepareConnection(HttpURLConnection c, String method) throws IOException {
		if (c instanceof HttpsURLConnection) ((HttpsURLConnection) c).setHostnameVerifier(verifier);
		super.prepareConnection(c, method);
	}
}
