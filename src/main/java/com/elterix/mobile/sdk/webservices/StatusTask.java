/*
 * Posts a StatusRequest as XML to a given URL off the UI thread and tells the status listeners
 * whether the transaction was authorised. doInBackground passes the execute arguments, a URL and
 * then a StatusRequest, to postStatusRequest. That method returns the StatusResponse entity, or
 * null if anything throws. onPostExecute then hands the result to dispatchResult on the UI thread.
 * dispatchResult calls onStatusSucceed only for an HTTP 200 reply whose auth message is
 * "Authorised", and onStatusFailed in every other case.
 */
package com.elterix.mobile.sdk.webservices;

import android.os.AsyncTask;

import com.elterix.mobile.sdk.entity.request.status.StatusRequest;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;
import com.elterix.mobile.sdk.service.StatusListener;

import java.util.ArrayList;
import java.util.List;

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

public class StatusTask extends AsyncTask {

	/**
	 * Starts with the constructor's listener; protected so subclasses can register more.
	 */
	protected List<StatusListener> statusListeners = new ArrayList<StatusListener>();

	public StatusTask(StatusListener statusListener) {
		
		statusListeners.add(statusListener);
	}

	@Override
	protected void onPostExecute(Object responseEntity) {
		dispatchResult((ResponseEntity<?>) responseEntity);
	} // end method onPostExecute

	@Override
	protected Object doInBackground(Object... params) {
		return postStatusRequest(params);
	}

	protected ResponseEntity<?> postStatusRequest(Object[] params) {
		
		ResponseEntity<?> responseEntity = null;
		try {
			String url = (String) params[0];

			// The StatusRequest POJO will be marshalled into an XML document via the
			// SimpleXmlHttpMessageConverter
			StatusRequest req = (StatusRequest) params[1];
			
			// Uses the default request factory, unlike PaymentTask, which supplies its own.
			RestTemplate template = new RestTemplate();
			
			// set the Message Converter on the Template so we can use POJO and XML
			// representation via StatusRequest and StatusResponse POJOs
			template.getMessageConverters().add(new StringHttpMessageConverter());

			// Writes this XML declaration at the head of each marshalled StatusRequest.
			Persister persister = new Persister(new Format("<?xml version=\"1.0\" encoding= \"UTF-8\" ?>"));
			template.getMessageConverters().add(new SimpleXmlHttpMessageConverter(persister));

			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(new MediaType("application", "xml"));
			HttpEntity<StatusRequest> requestEntity = new HttpEntity<StatusRequest>(req, headers);

			// POST to the status URI to check the status of the transaction
			responseEntity = template.postForEntity(url, requestEntity, StatusResponse.class);
		} catch (Exception ex) {
			// Log exception stack
			ex.printStackTrace();
		}
		
		// Null when the arguments are missing or of the wrong type, or when the post throws.
		return responseEntity;
	} // end method postStatusRequest

	protected void dispatchResult(ResponseEntity<?> responseEntity) {
		
		// A null entity or a non-200 status skips reading the body and goes straight to failure.
		if (responseEntity != null && HttpStatus.OK.equals(responseEntity.getStatusCode())) {
			StatusResponse statusResponse = (StatusResponse) responseEntity.getBody();
			// The comparison is exact and case-sensitive, so only the message "Authorised" counts
			// as success.
			if ("Authorised".equals(statusResponse.getAuth().getMessage())) {
				// Call onStatusSucceed
				for(StatusListener statusListener : statusListeners) {
					statusListener.onStatusSucceed(responseEntity);
				}
			} else if (!"Pending".equals(statusResponse.getAuth().getMessage()) && !"Cancelled".equals(statusResponse.getAuth().getMessage())) {
				// Call onStatusFailed
				for(StatusListener statusListener : statusListeners) {
					statusListener.onStatusFailed(responseEntity);
				}
			} else {
				// call onStatusFailed
				for(StatusListener statusListener : statusListeners) {
					statusListener.onStatusFailed(responseEntity);
				}
			}
		} else {
			// Call onStatusFailed
			for(StatusListener statusListener : statusListeners) {
				// Listeners receive null here when no response was obtained.
				statusListener.onStatusFailed(responseEntity);
			}
		}
	} // end method dispatchResult
}
