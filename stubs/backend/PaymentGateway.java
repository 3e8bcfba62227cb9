// Stand-in for the payment gateway: billing, not rebuilt; answers this app's payment SDK calls.
package backend;

import com.elterix.mobile.sdk.entity.request.payment.MobileRequest;
import com.elterix.mobile.sdk.entity.request.payment.Tran;
import com.elterix.mobile.sdk.entity.request.status.StatusRequest;
import com.elterix.mobile.sdk.entity.response.payment.MobileResponse;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.NodeBuilder;

public class PaymentGateway implements HttpHandler {
	private static volatile boolean authorise;
	private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());
	private final Map<String, Tran> started = new ConcurrentHashMap<>();
	private final Persister xml = new Persister();

	/** Until a test sets this, every started payment is declined. */
	public static void setAuthorise(boolean value) {
		authorise = value;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			if ("GET".equals(ex.getRequestMethod())) { // page?ref=REF
				String q = ex.getRequestURI().getQuery();
				Tran t = q != null && q.startsWith("ref=") ? started.get(q.substring(4)) : null;
				send(ex, t == null ? 404 : 200, "text/html", t == null ? "Not found" : "<html><body><h3>Payment</h3><p>"
						+ t.getAmount() + " " + t.getCurrency() + "</p><p>Ref " + t.getRef() + "</p></body></html>");
				return;
			}
			// A MobileRequest without ref starts a payment; a StatusRequest or a MobileRequest with ref asks its status.
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), ref;
			Tran t = "status".equals(NodeBuilder.read(new StringReader(body)).getName()) ? null
					: xml.read(MobileRequest.class, body).getTran();
			ref = t == null ? xml.read(StatusRequest.class, body, false).getRef() : t.getRef();
			Object answer;
			if (t != null && ref == null) {
				t.setRef(ref = String.valueOf(SEQ.incrementAndGet()));
				started.put(ref, t);
				MobileResponse m = new MobileResponse();
				m.setStart("http://" + ex.getLocalAddress().getAddress().getHostAddress() + ":"
						+ ex.getLocalAddress().getPort() + "/gateway/page?ref=" + ref);
				m.setCode(ref);
				answer = m;
			} else {
				boolean known = ref != null && started.containsKey(ref);
				StatusResponse.Auth a = new StatusResponse.Auth();
				a.setStatus(!known ? "E" : authorise ? "A" : "D");
				a.setMessage(!known ? "Not found" : authorise ? "Authorised" : "Declined");
				StatusResponse s = new StatusResponse();
				s.setAuth(a);
				answer = s;
			}
			StringWriter out = new StringWriter();
			xml.write(answer, out);
			send(ex, 200, "application/xml", out.toString());
		} catch (Exception e) {
			send(ex, 400, "text/plain", "Bad request");
		}
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
