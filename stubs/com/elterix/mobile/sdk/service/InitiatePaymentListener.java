// Stand-in for the payment SDK's InitiatePaymentListener: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.service;

import org.springframework.http.ResponseEntity;

public interface InitiatePaymentListener {
	void onPaymentLoadPageSuccess(ResponseEntity<?> response);
	void onPaymentLoadPageFailure(ResponseEntity<?> response);
}
