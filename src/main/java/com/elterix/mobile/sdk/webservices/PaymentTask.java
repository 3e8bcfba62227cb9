/*
 * Sends a payment request or a transaction-status query as XML over HTTP off the UI thread, then
 * reports the outcome to the registered listeners on the UI thread. doInBackground hands the
 * execute arguments, a URL and then a MobileRequest, to postRequest. postRequest stores the
 * request in req and posts it. It expects a StatusResponse when the transaction carries a
 * reference and a MobileResponse otherwise. onPostExecute passes the resulting entity, or null
 * after any exception, to dispatchResult. dispatchResult rereads req to pick the same branch and
 * notifies either the status listeners or the initiate-payment listeners.
 */
package com.elterix.mobile.sdk.webservices;

import android.os.AsyncTask;

import com.elterix.mobile.sdk.MyCustomClientHttpRequestFactory;
import com.elterix.mobile.sdk.entity.request.payment.MobileRequest;
import com.elterix.mobile.sdk.entity.response.payment.MobileResponse;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;
import com.elterix.mobile.sdk.service.InitiatePaymentListener;
import com.elterix.mobile.sdk.service.StatusListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class PaymentTask extends AsyncTask {

	/**
	 * Each list starts with the single listener given to the constructor; the fields are
	 * protected, so subclasses can register more.
	 */
	protected List<InitiatePaymentListener> initiatePaymentListeners = new ArrayList<InitiatePaymentListener>();
	protected List<StatusListener> statusListeners = new ArrayList<StatusListener>();
	
	/**
	 * Set in postRequest on the background thread and read in dispatchResult on the UI thread; its
	 * transaction reference decides both the expected response type and which listeners are told.
	 */
	private MobileRequest req;

	public PaymentTask(InitiatePaymentListener initiatePaymentListener , StatusListener statusListener) {
		
		initiatePaymentListeners.add(initiatePaymentListener);
		statusListeners.add(statusListener);
	}

	@Override
	protected void onPostExecute(Object result) {
		// AsyncTask runs this on the UI thread with whatever doInBackground returned, so every
		// listener callback runs on the UI thread.
		dispatchResult((ResponseEntity<?>) result);
	} // end method onPostExecute

	@Override
	protected Object doInBackground(Object... params) {
		// params must hold the URL String first and the MobileRequest second; a wrong type or a
		// short array throws inside postRequest's try and yields null.
		return postRequest(params);
	}

	protected ResponseEntity<?> postRequest(Object[] params) {
		
		// Stays null if anything in the try block throws; dispatchResult then reports the failure.
		ResponseEntity<?> responseEntity = null;
		
		try {
			
			String url = (String) params[0];

			// The MobileRequest POJO will be marshalled into an XML document
			// via the
			// SimpleXmlHttpMessageConverter
			req = (MobileRequest) params[1];
			
			// Connections for this task use a request factory built with the browser-compatible
			// hostname verifier from the Apache SSL socket factory.
			MyCustomClientHttpRequestFactory myCustomClientHttpRequestFactory=new MyCustomClientHttpRequestFactory(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			
			RestTemplate template = new RestTemplate(myCustomClientHttpRequestFactory);
			
			// set the Message Converter on the Template so we can use POJO and
			// XML
			// representation via MobileRequest and MobileResponse POJOs
			template.getMessageConverters().add(new StringHttpMessageConverter());
			// The Persister writes this XML declaration at the head of each marshalled request.
			Persister persister = new Persister(new Format("<?xml version=\"1.0\" encoding= \"UTF-8\" ?>"));
			template.getMessageConverters().add(new SimpleXmlHttpMessageConverter(persister));

			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(new MediaType("application", "xml"));
			
			HttpEntity<MobileRequest> requestEntity = new HttpEntity<MobileRequest>(req, headers);
			
			System.out.println(req);

			// A non-null transaction reference marks a status query; dispatchResult repeats this
			// exact test, so the two checks must stay in step.
			if (req.getTran().getRef() != null) {
				// POST to the payment processing URI to check the status of the
				// transaction
				responseEntity = template.postForEntity(url, requestEntity, StatusResponse.class);
			} else {
				// POST the payment to the payment processing URI and load the
				// requested payment page to the user
				responseEntity = template.postForEntity(url, requestEntity, MobileResponse.class);
			}
		} catch (Exception ex) {
			// log exception stack
			ex.printStackTrace();
		}
		
		// Null means no response entity was produced; Spring's default error handler throws on 4xx
		// and 5xx replies, so those also end here as null.
		return responseEntity;
	} // end method postRequest

	/**
	 * Routes by the same reference test as postRequest: a status query succeeds only with HTTP 200
	 * and an auth status other than "E", while a payment request succeeds on HTTP 200 alone.
	 */
	protected void dispatchResult(ResponseEntity<?> responseEntity) {

		if (responseEntity != null) {
			if (req.getTran().getRef() != null) {
				StatusResponse statusResponse = null;
				if (responseEntity != null) {
					statusResponse = (StatusResponse) responseEntity.getBody();
				}
				// Both conditions are needed for success; for example, a 200 reply whose auth
				// status is "E" goes to onStatusFailed.
				if (HttpStatus.OK.equals(responseEntity.getStatusCode()) && !statusResponse.getAuth().getStatus().equals("E")) {
					for(StatusListener statusListener : statusListeners) {
						statusListener.onStatusSucceed(responseEntity);
					}
				} else {
					for(StatusListener statusListener : statusListeners) {
						statusListener.onStatusFailed(responseEntity);
					}
				}
			} else {
				if (HttpStatus.OK.equals(responseEntity.getStatusCode())) {
					for(InitiatePaymentListener initiatePaymentListener : initiatePaymentListeners) {
						initiatePaymentListener.onPaymentLoadPageSuccess(responseEntity);
					}
				} else {
					for(InitiatePaymentListener initiatePaymentListener : initiatePaymentListeners) {
						initiatePaymentListener.onPaymentLoadPageFailure(responseEntity);
					}
				}
			}
		} else if (req.getTran().getRef() != null) {
			for(StatusListener statusListener : statusListeners) {
				statusListener.onStatusFailed(responseEntity);
			}
		} else {
			for(InitiatePaymentListener initiatePaymentListener : initiatePaymentListeners) {
				initiatePaymentListener.onPaymentLoadPageFailure(responseEntity);
			}
		}
	} // end method dispatchResult
}
