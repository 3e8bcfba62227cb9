// Stand-in for the payment SDK's payment page screen: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.activty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.elterix.mobile.sdk.entity.request.payment.MobileRequest;
import com.elterix.mobile.sdk.entity.request.status.StatusRequest;
import com.elterix.mobile.sdk.entity.response.payment.MobileResponse;
import com.elterix.mobile.sdk.service.InitiatePaymentListener;
import com.elterix.mobile.sdk.service.StatusListener;
import com.elterix.mobile.sdk.webservices.PaymentTask;
import com.elterix.mobile.sdk.webservices.StatusTask;
import org.springframework.http.ResponseEntity;

/** Shows the payment page; once loaded, opens "successClass" or "failedClass" by the payment's status. */
public class WebviewActivity extends Activity implements InitiatePaymentListener, StatusListener {
	private final String gateway = System.getProperty("payment.gateway");
	private MobileRequest request;
	private String ref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		request = (MobileRequest) getIntent().getSerializableExtra("com.elterix.mobile.sdk.MESSAGE");
		new PaymentTask(this, this).execute(gateway, request);
	}

	@Override
	public void onPaymentLoadPageSuccess(ResponseEntity<?> response) {
		MobileResponse page = (MobileResponse) response.getBody();
		ref = page.getCode();
		WebView web = new WebView(this);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				StatusRequest status = new StatusRequest();
				status.setStore(request.getStore());
				status.setKey(request.getKey());
				status.setRef(ref);
				new StatusTask(WebviewActivity.this).execute(gateway, status);
			}
		});
		setContentView(web);
		web.loadUrl(page.getStart());
	}

	@Override
	public void onPaymentLoadPageFailure(ResponseEntity<?> response) {
		onStatusFailed(response);
	}

	@Override
	public void onStatusSucceed(ResponseEntity<?> response) {
		open("successClass");
	}

	@Override
	public void onStatusFailed(ResponseEntity<?> response) {
		open("failedClass");
	}

	private void open(String extra) {
		startActivity(new Intent().setClassName(this, getIntent().getStringExtra(extra)).putExtra("ref", ref));
		finish();
	}
}
