/*
 * Checks which listener callback each outcome of a payment post or a status check reaches. Both
 * tests share one Listener that appends a label per callback to calls, and each test asserts the
 * whole ordered sequence once at the end. The payment test posts to the gateway named by the
 * payment.gateway system property. The status test feeds hand-built responses straight into
 * dispatchResult.
 */
package com.elterix.mobile.sdk.webservices;

import static org.junit.Assert.assertEquals;

import com.elterix.mobile.sdk.entity.request.payment.MobileRequest;
import com.elterix.mobile.sdk.entity.request.payment.Tran;
import com.elterix.mobile.sdk.entity.response.payment.MobileResponse;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;
import com.elterix.mobile.sdk.service.InitiatePaymentListener;
import com.elterix.mobile.sdk.service.StatusListener;
import com.it.avocatoapp.ServerTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** The listener each branch of PaymentTask's and StatusTask's dispatchResult calls. */
public class DispatchTest extends ServerTest {
    /**
     * JUnit builds a new instance for every test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private final Listener listener = new Listener();

    @Test
    public void paymentTaskStartsAPaymentAndAsksItsStatus() {
        String gateway = System.getProperty("payment.gateway");
        PaymentTask start = new PaymentTask(listener, listener);
        // Without a ref this request starts a payment; the MobileResponse code in its body is sent
        // back as the ref below.
        ResponseEntity<?> page = start.postRequest(new Object[]{gateway, request(null)});
        start.dispatchResult(page);
        // A non-2xx response and a null one both reach the page-failure callback, recording "no
        // page" twice.
        start.dispatchResult(new ResponseEntity<>(HttpStatus.BAD_REQUEST));
        start.dispatchResult(null);
        PaymentTask status = new PaymentTask(listener, listener);
        // Any status but "E" counts as paid here, declined ("D") included: hence the payment page uses StatusTask.
        status.dispatchResult(status.postRequest(new Object[]{gateway, request(((MobileResponse) page.getBody()).getCode())}));
        // A ref of "0" ends in "unpaid" here, unlike the ref the gateway returned above.
        status.dispatchResult(status.postRequest(new Object[]{gateway, request("0")}));
        status.dispatchResult(new ResponseEntity<>(HttpStatus.BAD_REQUEST));
        status.dispatchResult(null);
        // The order is page, two failures from the starting task, then one paid and three unpaid
        // from the checking task.
        assertEquals(List.of("page", "no page", "no page", "paid", "unpaid", "unpaid", "unpaid"), calls);
    }

    @Test
    public void statusTaskSucceedsOnlyWhenAuthorised() {
        StatusTask task = new StatusTask(listener);
        // Only "Authorised" maps to paid; "Pending" and "Declined" both count as failures, as do
        // the bad-request and null responses after the loop.
        for (String message : new String[]{"Authorised", "Pending", "Declined"}) {
            StatusResponse.Auth auth = new StatusResponse.Auth();
            auth.setMessage(message);
            StatusResponse body = new StatusResponse();
            body.setAuth(auth);
            task.dispatchResult(new ResponseEntity<>(body, HttpStatus.OK));
        }
        task.dispatchResult(new ResponseEntity<>(HttpStatus.BAD_REQUEST));
        task.dispatchResult(null);
        assertEquals(List.of("paid", "unpaid", "unpaid", "unpaid", "unpaid"), calls);
    }

    /** A payment of 10 SAR; with a ref, a question about that payment. */
    private static MobileRequest request(String ref) {
        // The ref is set even when null, which makes this a new payment rather than a question
        // about one.
        Tran tran = new Tran();
        tran.setAmount("10");
        tran.setCurrency("SAR");
        tran.setRef(ref);
        MobileRequest request = new MobileRequest();
        request.setTran(tran);
        return request;
    }

    /**
     * One object serves as both listener types, so both tasks append to the same ordered record.
     */
    private class Listener implements InitiatePaymentListener, StatusListener {
        public void onPaymentLoadPageSuccess(ResponseEntity<?> response) {
            calls.add("page");
        }

        public void onPaymentLoadPageFailure(ResponseEntity<?> response) {
            calls.add("no page");
        }

        public void onStatusSucceed(ResponseEntity<?> response) {
            calls.add("paid");
        }

        public void onStatusFailed(ResponseEntity<?> response) {
            calls.add("unpaid");
        }
    }
}
