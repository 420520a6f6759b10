package xpaybackend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in for this app's tests and start: one request as the handlers see it (verb, path,
 * query, JSON body, the "token" header), plus the route table and the business-failure exception.
 */
final class Call {

    /** One endpoint. It returns the answer's JSON; a {@link Fail} becomes errorStatus=false. */
    interface Handler {
        JsonObject handle(Call c);
    }

    /** A business failure: HTTP 200 with errorStatus=false and the message in errorMsg. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** Routes by verb and path; paths are matched without case. */
    static final class Router {
        final Map<String, Handler> routes = new HashMap<>();

        void get(String path, Handler h) {
            routes.put(key("GET", path), h);
        }

        void post(String path, Handler h) {
            routes.put(key("POST", path), h);
        }

        Handler find(String method, String path) {
            return routes.get(key(method, path));
        }

        boolean knows(String path) {
            return routes.containsKey(key("GET", path)) || routes.containsKey(key("POST", path));
        }

        static String key(String method, String path) {
            return method.toUpperCase(Locale.ROOT) + " " + path.toLowerCase(Locale.ROOT);
        }
    }

    final String method;
    final String path;
    final Map<String, String> query;
    final JsonObject body;
    final String token;
    final State st;

    Call(String method, String path, Map<String, String> query, JsonObject body, String token, State st) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        this.token = token == null ? "" : token.trim();
        this.st = st;
    }

    /** A query parameter (name matched without case), "" when absent. */
    String q(String name) {
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue().trim();
            }
        }
        return "";
    }

    /** A body value, "" when absent. */
    String s(String... names) {
        return Json.text(body, names);
    }

    State.Session session() {
        return st.sessions.get(token);
    }

    /** The consumer behind the token; a merchant token resolves to its own consumer. */
    State.User user() {
        State.Session s = session();
        if (s == null) {
            throw new Fail("Your session has expired. Please login again.");
        }
        return s.user;
    }

    State.Merchant merchant() {
        State.Session s = session();
        if (s == null || s.merchant == null) {
            throw new Fail("Please login to your merchant account.");
        }
        return s.merchant;
    }
}
