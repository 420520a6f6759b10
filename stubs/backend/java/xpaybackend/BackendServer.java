package xpaybackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Backend stand-in for this app's tests and start: one small HTTP server on 127.0.0.1 that serves
 * the app's XbillpayService paths under /api/ (matched without case), the payment gateway's
 * checkout pages (a billing service: they answer "unpaid" unless a test hands in its own
 * {@link Gateway}), receipts, e-mail verification links and the images and pages that the data
 * names. State lives in memory, seeded from data.json.
 *
 * <p>data.json is read from the system property {@code xpay.backend.data} (a file path), else from
 * the class path resource {@code xpaybackend/data.json}, else from {@code stubs/backend/data.json}
 * under the working directory.
 */
public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final State st;
    private final Call.Router router = new Call.Router();

    private BackendServer(HttpServer http, String data) {
        this.http = http;
        String host = "http://127.0.0.1:" + http.getAddress().getPort();
        this.st = new State(Json.parse(data.replace("{host}", host)), host);
        new AuthApi(st).register(router);
        new BillApi(st).register(router);
        new RechargeApi(st).register(router);
        new SupportApi(st).register(router);
        new OfferApi(st).register(router);
        new LifeApi(st).register(router);
        new MerchantApi(st).register(router);
        this.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "xpay-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns once it is listening. */
    public static BackendServer start(int port) throws IOException {
        return start(port, readData());
    }

    /** Starts the server with the seed data given as JSON text. */
    public static BackendServer start(int port, String dataJson) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        return new BackendServer(http, dataJson);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/api/", the app's Retrofit base URL. */
    public String baseUrl() {
        return st.host + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Hands the gateway decision to a test's own implementation (the default answers unpaid). */
    public void setGateway(Gateway gateway) {
        st.gateway = gateway == null ? Gateway.UNPAID : gateway;
    }

    /** The last login OTP the server "sent" by SMS to this mobile number, or null. */
    public String lastOtp(String mobile) {
        synchronized (st) {
            return st.lastOtps.get(mobile);
        }
    }

    /** The last merchant-onboarding OTP the server "sent" to this e-mail address, or null. */
    public String lastEmailOtp(String email) {
        synchronized (st) {
            for (State.Merchant m : st.merchants.values()) {
                if (m.email.equalsIgnoreCase(email) && m.emailOtp != null) {
                    return m.emailOtp;
                }
            }
            return null;
        }
    }

    /** Every SMS and e-mail the server "sent", oldest first, as "to: text". */
    public List<String> messages() {
        synchronized (st) {
            return new ArrayList<>(st.outbox);
        }
    }

    /**
     * Approves the submitted merchant registration of the consumer with this mobile number: the
     * merchant gets its id, machine code, token, referral code and an empty wallet.
     *
     * @return false when that consumer has no submitted registration
     */
    public boolean approveMerchant(String mobile) {
        synchronized (st) {
            State.User u = st.users.get(mobile);
            State.Merchant m = u == null ? null : st.merchants.get(u.consumerId);
            if (m == null || !m.registered) {
                return false;
            }
            MerchantApi.approve(st, m);
            return true;
        }
    }

    /** Approves a merchant's manual wallet top-up request (by its bank transaction id). */
    public boolean approveTopUp(String bankTxnId) {
        synchronized (st) {
            return MerchantApi.decideTopUp(st, bankTxnId, true, "");
        }
    }

    /** Rejects a merchant's manual wallet top-up request with a reason. */
    public boolean rejectTopUp(String bankTxnId, String reason) {
        synchronized (st) {
            return MerchantApi.decideTopUp(st, bankTxnId, false, reason);
        }
    }

    /**
     * What the server stores, as JSON text (an array), for a test to look up: one of "users",
     * "transactions", "posOrders", "topUps", "complaints", "tickets", "events", "favourites",
     * "rewards", "feedback", "merchants", "enrolments".
     */
    public String lookup(String what) {
        synchronized (st) {
            List<Object> out = new ArrayList<>();
            switch (what) {
                case "users":
                    for (State.User u : st.users.values()) {
                        out.add(Json.obj("mobile", u.mobile, "consumerId", u.consumerId, "firstName", u.firstName,
                                "lastName", u.lastName, "email", u.email, "emailVerified", u.emailVerified,
                                "profileUpdated", u.profileUpdated, "referralCode", u.referralCode,
                                "referredBy", u.referredBy, "points", u.points, "fcmToken", u.fcmToken, "language", u.language,
                                "kycDocumentTypeId", u.kycTypeId, "kycNumber", u.kycNumber,
                                "photoBytes", u.photo == null ? 0 : u.photo.length));
                    }
                    break;
                case "transactions":
                    for (State.Txn t : st.txns) {
                        JsonObject row = "TOPUP".equals(t.kind) ? Json.obj("txn_ref_id", t.id,
                                "merchantid", t.merchant.merchantId, "txn_amount", Json.money(t.payable))
                                : st.orderRow(t);
                        row.addProperty("kind", t.kind);
                        row.addProperty("gateway", t.gatewayState);
                        row.addProperty("discount", Json.money(t.discount));
                        row.addProperty("pointsUsed", t.pointsUsed);
                        out.add(row);
                    }
                    break;
                case "posOrders":
                    for (State.PosOrder o : st.posOrders) {
                        JsonObject row = MerchantApi.row(o);
                        row.addProperty("merchantid", o.merchant.merchantId);
                        row.addProperty("commission", Json.money(o.commission));
                        out.add(row);
                    }
                    break;
                case "merchants":
                    for (State.Merchant m : st.merchants.values()) {
                        out.add(Json.obj("mobile", m.user.mobile, "email", m.email, "email_verified", m.emailVerified,
                                "merchant_registered", m.registered, "merchant_approved", m.approved,
                                "merchantid", m.merchantId, "machine_code", m.machineCode,
                                "business_name", m.businessName, "aadhaar", m.aadhaar, "pan", m.pan,
                                "aadhaarFile", m.aadhaarFile, "panFile", m.panFile, "referenceCode", m.referenceCode,
                                "referralCode", m.referralCode,
                                "running_balance", Json.money(m.wallet), "billingCycle", m.billingCycle));
                    }
                    break;
                case "topUps":
                    out.addAll(st.topUps);
                    break;
                case "complaints":
                    out.addAll(st.complaints);
                    break;
                case "tickets":
                    out.addAll(st.tickets);
                    break;
                case "events":
                    out.addAll(st.events);
                    break;
                case "favourites":
                    out.addAll(st.favourites);
                    break;
                case "rewards":
                    out.addAll(st.rewards);
                    break;
                case "feedback":
                    out.addAll(st.feedback);
                    break;
                case "enrolments":
                    out.addAll(st.enrolments);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown collection: " + what);
            }
            return Json.GSON.toJson(Json.arr(out));
        }
    }

    /** Starts the server on the port given (default 8089) and prints the base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer server = start(port);
        System.out.println(server.baseUrl());
        System.out.flush();
    }

    // ----- HTTP -----

    private static String readData() throws IOException {
        String prop = System.getProperty("xpay.backend.data");
        if (prop != null && !prop.isEmpty()) {
            return Files.readString(Paths.get(prop));
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Path file = Paths.get("stubs", "backend", "data.json");
        if (Files.exists(file)) {
            return Files.readString(file);
        }
        throw new IOException("data.json not found: set -Dxpay.backend.data=<path>");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod().toUpperCase();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String lower = path.toLowerCase();
            if (lower.startsWith("/api/")) {
                api(ex, method, path.substring(5).replaceAll("/+$", ""), query, text);
            } else if (lower.equals("/loaders/paymentrequest")) {
                gatewayPage(ex, form(text));
            } else if (lower.equals("/loaders/paymentresponse")) {
                Map<String, String> f = form(text);
                f.putAll(query);
                resultPage(ex, f.getOrDefault("txn", ""));
            } else if (lower.startsWith("/portal/home/home/systemmaintenance")) {
                send(ex, 200, "text/html", page("Scheduled maintenance",
                        "Payments are not available right now. Please try again later.").getBytes(StandardCharsets.UTF_8));
            } else if (lower.startsWith("/receipts/")) {
                receipt(ex, path.substring("/receipts/".length()).replace(".pdf", ""));
            } else if (lower.startsWith("/photos/")) {
                photo(ex, path.substring("/photos/".length()).split("/")[0]);
            } else if (lower.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path));
            } else if (lower.startsWith("/pages/")) {
                staticPage(ex, path.substring("/pages/".length()));
            } else if (lower.startsWith("/verify-email/")) {
                verifyEmail(ex, path.substring("/verify-email/".length()));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String path, Map<String, String> query, String text)
            throws IOException {
        Call.Handler h = router.find(method, path);
        if (h == null) {
            int code = router.knows(path) ? 405 : 404;
            sendJson(ex, code, Json.obj("errorStatus", false, "errorMsg", code == 405 ? "Method not allowed" : "Not found"));
            return;
        }
        JsonObject body;
        try {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = type.contains("x-www-form-urlencoded") ? Json.parse(Json.GSON.toJson(form(text))) : Json.parse(text);
        } catch (JsonParseException | IllegalStateException e) {
            sendJson(ex, 400, Json.obj("errorStatus", false, "errorMsg", "Malformed request body"));
            return;
        }
        JsonObject answer;
        synchronized (st) {
            try {
                Call call = new Call(method, path, query, body, ex.getRequestHeaders().getFirst("token"), st);
                String language = ex.getRequestHeaders().getFirst("languageChosen");
                if (language != null && call.session() != null) {
                    call.session().user.language = language;
                }
                answer = h.handle(call);
            } catch (Call.Fail f) {
                answer = Json.obj("errorStatus", false, "errorMsg", f.getMessage());
            }
        }
        System.out.println("[xpay-backend] " + method + " /api/" + path + " -> errorStatus="
                + Json.text(answer, "errorStatus") + " " + Json.text(answer, "errorMsg"));
        sendJson(ex, 200, answer);
    }

    private void gatewayPage(HttpExchange ex, Map<String, String> f) throws IOException {
        State.Txn t;
        synchronized (st) {
            t = BillApi.checkout(st, f.getOrDefault("encryptedKey", ""), f.getOrDefault("encryptedData", ""));
            if (t != null) {
                st.decide(t);
            }
        }
        if (t == null) {
            send(ex, 200, "text/html", page("Payment gateway", "This payment request is not valid.")
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><body onload='document.f.submit()'><h3>Payment gateway</h3>"
                + "<p>Transaction " + t.id + ", amount " + Json.money(t.payable) + ": "
                + ("paid".equals(t.gatewayState) ? "paid" : "not paid") + ".</p>"
                + "<form name='f' method='post' action='/Loaders/PaymentResponse'>"
                + "<input type='hidden' name='txn' value='" + t.id + "'></form></body></html>";
        send(ex, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    private void resultPage(HttpExchange ex, String txnId) throws IOException {
        JsonObject answer;
        synchronized (st) {
            State.Txn t = BillApi.txn(st, txnId);
            answer = t == null ? Json.obj("errorStatus", false, "errorMsg", "Transaction not found")
                    : BillApi.gatewayAnswer(st, t);
        }
        String json = Json.GSON.toJson(answer).replace("<", " ").replace(">", " ").replace("&", "and");
        send(ex, 200, "text/html", ("<!DOCTYPE html><html><body><p>" + json + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    private void receipt(HttpExchange ex, String id) throws IOException {
        List<String> lines;
        synchronized (st) {
            lines = BillApi.receiptLines(st, id);
            if (lines == null) {
                lines = MerchantApi.receiptLines(st, id);
            }
        }
        if (lines == null) {
            send(ex, 404, "text/plain", "No receipt".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/pdf", pdf(lines));
        }
    }

    private void staticPage(HttpExchange ex, String name) throws IOException {
        JsonObject p = Json.child(st.section("pages"), name);
        if (p.size() == 0) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html", page(Json.text(p, "title"), Json.text(p, "text")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void verifyEmail(HttpExchange ex, String code) throws IOException {
        boolean done = false;
        synchronized (st) {
            for (State.User u : st.users.values()) {
                if (code.equals(u.emailLinkCode)) {
                    u.emailVerified = true;
                    u.emailLinkCode = null;
                    done = true;
                }
            }
        }
        send(ex, done ? 200 : 404, "text/html", page("E-mail verification",
                done ? "Your e-mail address is verified." : "This link is not valid any more.").getBytes(StandardCharsets.UTF_8));
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void sendJson(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A user's uploaded profile photo, by consumer id. */
    private void photo(HttpExchange ex, String consumerId) throws IOException {
        byte[] bytes = null;
        synchronized (st) {
            for (State.User u : st.users.values()) {
                if (u.consumerId.equals(consumerId)) {
                    bytes = u.photo;
                }
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/jpeg", bytes);
        }
    }

    /** A small square PNG whose colour follows the image name, for the icons the data names. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with the given lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            String safe = line.replaceAll("[^\\x20-\\x7E]", " ").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append('(').append(safe).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder doc = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(doc.length());
            doc.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = doc.length();
        doc.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            doc.append(String.format("%010d 00000 n \n", off));
        }
        doc.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return doc.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
