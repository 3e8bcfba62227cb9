// Stands in for the app's REST backend (Urls.ENDPOINT): in-memory state, seeded from stubs/backend/seed.json on each start.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

import static java.nio.charset.StandardCharsets.*;

public class BackendServer {

    static final String SEED = "stubs/backend/seed.json", FILES = "stubs/backend/files/";
    static final Set<String> HIDDEN = Set.of("user_id", "password", "addresses");
    static final Random random = new Random();

    static HttpServer server;
    static String base;
    static JsonObject db;
    static Map<String, JsonObject> tokens;
    static Map<String, String> codes;
    static Map<String, byte[]> uploads;

    /** A refused request: answered with status "fail" and this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** The request: query (and form or multipart text) parameters, the file part, the signed-in user. */
    static class Req {
        Map<String, List<String>> q = new HashMap<>();
        String fileName, token;
        byte[] file;
        JsonObject user;

        String p(String key) {
            List<String> v = q.get(key);
            return v == null ? null : v.get(0);
        }

        String need(String key, String msg) {
            String v = p(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(msg);
            return v;
        }

        JsonObject me() {
            if (user == null) throw new Fail("Unauthorized");
            return user;
        }
    }

    public static synchronized int start(int port) {
        stop();
        try {
            db = new JsonParser().parse(Files.readString(Paths.get(SEED))).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        db.add("contacts", new JsonArray());
        tokens = new HashMap<>();
        codes = new HashMap<>();
        uploads = new HashMap<>();
        server.createContext("/api/", BackendServer::api);
        server.createContext("/files/", BackendServer::file);
        server.createContext("/gateway", new PaymentGateway());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The code last sent to this phone (tests read it as the user reads the SMS). */
    public static String codeFor(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        int port = start(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend endpoint: http://127.0.0.1:" + port + "/api/");
    }

    static void api(HttpExchange ex) throws IOException {
        Req r = new Req();
        readQuery(ex.getRequestURI().getRawQuery(), r.q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, r);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) readQuery(new String(body, UTF_8), r.q);
        String[] path = ex.getRequestURI().getPath().substring(5).split("/");
        String key = ex.getRequestMethod() + " " + path[0] + (path.length > 1 ? "/{id}" : "");
        JsonObject answer;
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) {
                r.token = auth.replaceFirst("^Bearer ", "");
                r.user = tokens.get(r.token);
                if (r.user == null) throw new Fail("Unauthorized");
            }
            answer = route(key, path.length > 1 ? path[1] : null, r);
        } catch (Fail f) {
            answer = json("fail", f.getMessage(), null);
        }
        send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                new Gson().toJson(answer == null ? json("fail", "Not found", null) : answer).getBytes(UTF_8));
    }

    static JsonObject route(String key, String id, Req r) {
        JsonObject c;
        JsonArray list = new JsonArray();
        switch (key) {
            case "POST login":
                for (JsonElement e : arr("users")) {
                    JsonObject u = e.getAsJsonObject();
                    boolean known = str(u, "fullname").equals(r.p("username")) || str(u, "phone").equals(r.p("username"));
                    if (known && str(u, "password").equals(r.p("password"))) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(token, u);
                        JsonObject data = u.deepCopy();
                        data.addProperty("token", token);
                        return ok("Logged in", data);
                    }
                }
                throw new Fail("Wrong user name or password");
            case "POST logout":
                r.me();
                tokens.remove(r.token);
                return ok("Logged out", null);
            case "POST send": {
                String phone = r.p("phone");
                byPhone(phone);
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                System.out.println("code for " + phone + ": " + code);
                return ok("Code sent", null);
            }
            case "POST check_code":
                checkCode(r);
                return ok("Code is correct", null);
            case "POST change_password": {
                checkCode(r);
                String password = r.need("password", "Password is required");
                byPhone(r.p("phone")).addProperty("password", password);
                codes.remove(r.p("phone"));
                return ok("Password changed", null);
            }
            case "GET category":
                for (JsonElement e : arr("categories")) {
                    if (e.getAsJsonObject().get("parent_id").getAsInt() == 0) list.add(category(e.getAsJsonObject(), false));
                }
                return ok("", list);
            case "GET category/{id}":
                return ok("", category(byId(arr("categories"), id, "Category not found"), true));
            case "GET service":
                return ok("", arr("services"));
            case "POST serviceAddresses": {
                JsonObject s = service(r);
                for (JsonElement e : s.getAsJsonArray("addresses")) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.add("service_id", s.get("id"));
                    list.add(a);
                }
                return ok("", list);
            }
            case "POST service": {
                r.me();
                JsonObject s = service(r);
                Set<String> known = new HashSet<>();
                for (JsonElement a : s.getAsJsonArray("addresses")) {
                    for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) known.add(str(o.getAsJsonObject(), "id"));
                }
                for (String option : r.q.getOrDefault("options", List.of())) {
                    if (!known.contains(option)) throw new Fail("Unknown option " + option);
                    list.add(Integer.parseInt(option));
                }
                String price = s.has("price") ? str(s, "price") : "0";
                c = obj("id", newId(arr("cases")), "user_id", r.me().get("id"), "name", s.get("name"), "desc", r.need("desc", "Description is required"),
                        "price", price, "paid", "0", "rest", price, "notification", "1", "is_office_paid", false, "options", list);
                for (String empty : "sessions times rules reports images files".split(" ")) c.add(empty, new JsonArray());
                if (r.file != null) c.getAsJsonArray("files").add(obj("id", 1, "file", store(r)));
                arr("cases").add(c);
                return ok("Service requested", c);
            }
            case "GET issue/{id}":
                return ok("", myCase(r, id));
            case "POST issue_notification":
                return ok("Case notifications " + flip(myCase(r, r.p("issue_id"))), null);
            case "POST office":
                myCase(r, r.p("issue_id")).addProperty("is_office_paid", true);
                return ok("You will pay at the office", null);
            case "POST visa":
                c = myCase(r, r.p("issue_id"));
                r.need("transaction_id", "Transaction is required");
                pay(c, r.p("price"));
                return ok("Payment recorded", null);
            case "POST bank":
                c = myCase(r, r.p("issue_id"));
                byId(arr("banks"), r.p("bank_id"), "Bank not found");
                r.need("account_number", "Account number is required");
                r.need("account_name", "Account name is required");
                amount(r.p("balance"));
                if (r.file == null) throw new Fail("Receipt image is required");
                store(r);
                pay(c, r.p("balance"));
                return ok("Transfer recorded", null);
            case "GET bank":
                r.me();
                return ok("", arr("banks"));
            case "GET notification": {
                JsonElement me = r.me().get("id");
                for (JsonElement e : arr("notifications")) {
                    if (e.getAsJsonObject().get("user_id").equals(me)) list.add(e);
                }
                return ok("", list);
            }
            case "POST notification":
                return ok("Notifications " + flip(r.me()), null);
            case "GET chat/{id}":
                return ok("", chat(myCase(r, id)));
            case "POST chat": {
                c = myCase(r, r.p("issue_id"));
                String type = r.need("msg_type", "Message type is required");
                if (!type.equals("text") && !type.equals("image")) throw new Fail("Unknown message type");
                if (type.equals("image") && r.file == null) throw new Fail("Image is required");
                String msg = type.equals("text") ? r.need("msg", "Message is empty") : store(r);
                JsonObject me = r.me(), m = obj("id", newId(arr("messages")), "issue_id", c.get("id"), "msg_type", type, "msg", msg, "msg_position", "right",
                        "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "sender_data", obj("id", me.get("id"), "image", me.get("image")));
                arr("messages").add(m);
                return ok("Message sent", chat(c));
            }
            case "POST contact":
                arr("contacts").add(obj("name", r.need("name", "Name is required"), "email", r.need("email", "Email is required"),
                        "desc", r.need("desc", "Message is required")));
                return ok("Message received", null);
            default:
                return null;
        }
    }

    /** A category with has_subcategories worked out from the tree, and its children if asked. */
    static JsonObject category(JsonObject cat, boolean withChildren) {
        JsonObject out = cat.deepCopy();
        JsonArray children = new JsonArray();
        for (JsonElement e : arr("categories")) {
            if (e.getAsJsonObject().get("parent_id").equals(cat.get("id"))) children.add(category(e.getAsJsonObject(), false));
        }
        out.addProperty("has_subcategories", children.size() > 0);
        out.addProperty("is_home", cat.get("parent_id").getAsInt() == 0);
        if (withChildren) out.add("sub_categories", children);
        return out;
    }

    static JsonObject service(Req r) {
        return byId(arr("services"), r.p("service_id"), "Service not found");
    }

    static JsonObject myCase(Req r, String id) {
        JsonObject c = byId(arr("cases"), id, "Case not found");
        if (!c.get("user_id").equals(r.me().get("id"))) throw new Fail("Case not found");
        return c;
    }

    static JsonObject chat(JsonObject c) {
        JsonArray messages = new JsonArray();
        for (JsonElement e : arr("messages")) {
            if (e.getAsJsonObject().get("issue_id").equals(c.get("id"))) messages.add(e);
        }
        return obj("id", c.get("id"), "issue_title", c.get("name"), "messages", messages);
    }

    /** Turns the "notification" setting "0" into "1" and back; says the new state. */
    static String flip(JsonObject o) {
        o.addProperty("notification", str(o, "notification").equals("1") ? "0" : "1");
        return str(o, "notification").equals("1") ? "on" : "off";
    }

    static JsonObject byPhone(String phone) {
        for (JsonElement e : arr("users")) {
            if (str(e.getAsJsonObject(), "phone").equals(phone)) return e.getAsJsonObject();
        }
        throw new Fail("Phone number not registered");
    }

    static void checkCode(Req r) {
        String code = codes.get(r.need("phone", "Phone is required"));
        if (code == null || !code.equals(r.p("code"))) throw new Fail("Wrong code");
    }

    static BigDecimal amount(String text) {
        if (text == null || !text.trim().matches("\\d*\\.?\\d+") || new BigDecimal(text.trim()).signum() == 0) throw new Fail("Invalid amount");
        return new BigDecimal(text.trim());
    }

    /** Records a payment on the case: paid grows by the amount, rest is the price less paid. */
    static void pay(JsonObject c, String amount) {
        BigDecimal paid = new BigDecimal(str(c, "paid")).add(amount(amount));
        c.addProperty("paid", paid.stripTrailingZeros().toPlainString());
        c.addProperty("rest", new BigDecimal(str(c, "price")).subtract(paid).stripTrailingZeros().toPlainString());
    }

    /** Keeps the request's file in memory; returns its relative name, served under /files/. */
    static String store(Req r) {
        String name = r.fileName == null ? "" : r.fileName.toLowerCase();
        name = "upload" + (uploads.size() + 1) + (name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : ".bin");
        uploads.put(name, r.file);
        return "files/" + name;
    }

    static JsonArray arr(String key) {
        return db.getAsJsonArray(key);
    }

    /** An object of the given keys and values. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    static JsonObject byId(JsonArray list, String id, String missing) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new Fail(missing);
    }

    static int newId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static JsonObject ok(String msg, JsonElement data) {
        return json("success", msg, data);
    }

    static JsonObject json(String status, String msg, JsonElement data) {
        return obj("status", status, "msg", msg, "data", data == null ? null : out(data));
    }

    /** A copy for answering: private keys left out, "files/..." names turned into this server's URLs. */
    static JsonElement out(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!HIDDEN.contains(en.getKey())) o.add(en.getKey(), out(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        boolean file = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/");
        return file ? new JsonPrimitive(base + e.getAsString()) : e;
    }

    /** GET /files/NAME: an upload, or a file of stubs/backend/files/. */
    static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = uploads.get(name);
        Path path = Paths.get(FILES + name);
        if (bytes == null && !name.contains("/") && !name.startsWith(".") && Files.isRegularFile(path)) bytes = Files.readAllBytes(path);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        Map<String, String> types = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif", "pdf", "application/pdf");
        if (bytes == null) send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
        else send(ex, 200, types.getOrDefault(ext, "application/octet-stream"), bytes);
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static void readQuery(String query, Map<String, List<String>> q) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "";
            q.computeIfAbsent(URLDecoder.decode(kv[0], UTF_8), k -> new ArrayList<>()).add(value);
        }
    }

    /** Reads a multipart/form-data body: text parts join the parameters, the first part with a file name is the file. */
    static void multipart(byte[] body, String type, Req r) {
        String boundary = "\r\n--" + type.replaceFirst(".*boundary=", "").replaceFirst(";.*", "").replace("\"", "");
        String text = "\r\n" + new String(body, ISO_8859_1);
        for (int at = text.indexOf(boundary), next; at >= 0; at = next) {
            next = text.indexOf(boundary, at + boundary.length());
            int split = text.indexOf("\r\n\r\n", at + boundary.length());
            if (next < 0 || split < 0 || split > next) break;
            String head = text.substring(at, split);
            byte[] value = text.substring(split + 4, next).getBytes(ISO_8859_1);
            if (!head.contains("filename=\"")) {
                String name = head.replaceFirst("(?s).*; *name=\"([^\"]*)\".*", "$1");
                r.q.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(value, UTF_8));
            } else if (r.file == null) {
                r.fileName = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                r.file = value;
            }
        }
    }
}
