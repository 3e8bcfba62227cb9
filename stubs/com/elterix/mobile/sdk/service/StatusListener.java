// Stand-in for the payment SDK's StatusListener: billing, not rebuilt; from this app's calls.
package com.elterix.mobile.sdk.service;

import org.springframework.http.ResponseEntity;

public interface StatusListener {
	void onStatusSucceed(ResponseEntity<?> response);
	void onStatusFailed(ResponseEntity<?> response);
}
