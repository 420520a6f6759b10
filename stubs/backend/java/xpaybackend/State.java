package xpaybackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for this app's tests and start: the whole server state. The catalogue (billers,
 * bills, categories, operators, offers, lookups...) is seeded from data.json; everything the
 * requests create (users, sessions, payments, complaints, tickets, events, merchants...) lives
 * here in memory. All access happens under the server's single lock.
 */
final class State {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter ID_DAY = DateTimeFormatter.ofPattern("yyMMdd");
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy", "yyyy/MM/dd", "MM-dd-yyyy"};

    /** A logged-in device: the consumer, and the merchant when the token is a merchant token. */
    static final class Session {
        final User user;
        final Merchant merchant;

        Session(User user, Merchant merchant) {
            this.user = user;
            this.merchant = merchant;
        }
    }

    static final class User {
        String consumerId;
        String mobile;
        String firstName = "";
        String lastName = "";
        String email = "";
        String dob = "";
        String address1 = "";
        String address2 = "";
        String countryId = "";
        String stateId = "";
        String city = "";
        boolean emailVerified;
        boolean profileUpdated;
        String emailLinkCode;
        String referralCode;
        String referredBy = "";
        String deviceId = "";
        String deviceModel = "";
        String fcmToken = "";
        /** The language the app's requests name (header languageChosen). */
        String language = "";
        String kycTypeId;
        String kycNumber;
        byte[] photo;
        String photoUrl = "";
        int points;
        final List<JsonObject> pointsLedger = new ArrayList<>();
        JsonObject pendingReward;

        String name() {
            String n = (firstName + " " + lastName).trim();
            return n.isEmpty() ? mobile : n;
        }
    }

    static final class Merchant {
        final User user;
        String deviceId = "";
        String email = "";
        String emailOtp;
        boolean emailVerified;
        boolean registered;
        boolean approved;
        String businessName = "";
        String aadhaar = "";
        String pan = "";
        String aadhaarFile = "";
        String panFile = "";
        String referenceCode = "";
        Merchant referrer;
        String merchantId;
        String machineCode;
        String token;
        String referralCode;
        String billingCycle;
        double wallet;
        double bonusEarned;
        double bonusToReferrer;
        JsonObject pendingBonus;
        final List<JsonObject> ledger = new ArrayList<>();
        final Map<String, JsonObject> customers = new LinkedHashMap<>();

        Merchant(User user) {
            this.user = user;
        }
    }

    /** A checkout: a consumer's bill payment or recharge, or a merchant's online wallet top-up. */
    static final class Txn {
        String id;
        String kind = "BILL";
        User user;
        Merchant merchant;
        String billerId = "";
        String billerName = "";
        String categoryCode = "";
        String categoryName = "";
        String icon = "";
        String consumerParams = "";
        String serviceInput = "";
        String consumerName = "";
        String dueDate = "";
        String refId = "";
        String billKey;
        String circle = "";
        String partner = "";
        String couponTxnId = "";
        String gatewayKey = "";
        double billAmount;
        double ccf;
        double discount;
        double payable;
        int pointsUsed;
        boolean payLink;
        String gatewayState = "initiated";
        String billStatus;
        String bbpsId = "";
        String failReason = "";
        LocalDateTime created = LocalDateTime.now();
        LocalDateTime settled;
    }

    /** A merchant's counter sale: quoted by GetFinalRate, then paid in cash or cancelled. */
    static final class PosOrder {
        String id;
        Merchant merchant;
        String categoryCode = "";
        String categoryName = "";
        String billerId = "";
        String billerName = "";
        String consumerParams = "";
        String consumerName = "";
        String email = "";
        String phone = "";
        String refId = "";
        String billKey;
        String mode = "Cash";
        String status = "Quoted";
        String state = "Quoted";
        String bbpsId = "";
        String failReason = "";
        double amount;
        double ccf;
        double internet;
        double total;
        double commission;
        LocalDateTime created = LocalDateTime.now();
    }

    final JsonObject data;
    final String host;
    volatile Gateway gateway = Gateway.UNPAID;
    final SecureRandom random = new SecureRandom();
    private int seq = 100;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> lastOtps = new HashMap<>();
    final Map<String, JsonObject> socialPending = new HashMap<>();
    final Map<String, Merchant> merchants = new LinkedHashMap<>();
    final Map<String, JsonObject> fetches = new HashMap<>();
    final Map<String, Double> outstanding = new HashMap<>();
    final Map<String, JsonObject> couponTxns = new HashMap<>();
    final List<Txn> txns = new ArrayList<>();
    final List<PosOrder> posOrders = new ArrayList<>();
    final List<JsonObject> topUps = new ArrayList<>();
    final List<JsonObject> favourites = new ArrayList<>();
    final List<JsonObject> complaints = new ArrayList<>();
    final List<JsonObject> tickets = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    final List<JsonObject> rewards = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> enrolments = new ArrayList<>();
    final List<String> outbox = new ArrayList<>();

    State(JsonObject data, String host) {
        this.data = data;
        this.host = host;
        for (JsonElement e : list("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(Json.text(o, "mobile"));
            u.firstName = Json.text(o, "firstName");
            u.lastName = Json.text(o, "lastName");
            u.email = Json.text(o, "email");
            u.emailVerified = !u.email.isEmpty();
            u.profileUpdated = !u.firstName.isEmpty();
            u.referralCode = Json.text(o, "referralCode");
            int points = Json.integer(o, 0, "points");
            if (points > 0) {
                addPoints(u, points, "Opening balance", "Bonus");
            }
        }
    }

    // ----- catalogue -----

    JsonArray list(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject section(String name) {
        return Json.child(data, name);
    }

    String setting(String section, String key) {
        return Json.text(section(section), key);
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A category by its code or its name. */
    JsonObject category(String codeOrName) {
        for (JsonObject c : objects(list("categories"))) {
            if (Json.text(c, "billercategory_code").equalsIgnoreCase(codeOrName)
                    || Json.text(c, "billercategory_name").equalsIgnoreCase(codeOrName)) {
                return c;
            }
        }
        return null;
    }

    JsonObject biller(String billerId) {
        for (JsonObject b : objects(list("billers"))) {
            if (Json.text(b, "billerId").equalsIgnoreCase(billerId)) {
                return b;
            }
        }
        return null;
    }

    JsonObject operator(String name) {
        for (JsonObject o : objects(list("operators"))) {
            if (Json.text(o, "ServiceProviderName").equalsIgnoreCase(name)) {
                return o;
            }
        }
        return null;
    }

    /** Looks a value up in a lookup list (id field → the row). */
    JsonObject lookup(String listName, String idKey, String id) {
        for (JsonObject o : objects(list(listName))) {
            if (Json.text(o, idKey).equalsIgnoreCase(id)) {
                return o;
            }
        }
        return null;
    }

    // ----- people -----

    User newUser(String mobile) {
        User u = new User();
        u.mobile = mobile;
        u.consumerId = String.valueOf(5000 + users.size() + 1);
        do {
            u.referralCode = "XP" + code(6);
        } while (userByReferral(u.referralCode) != null);
        users.put(mobile, u);
        return u;
    }

    User userByReferral(String code) {
        for (User u : users.values()) {
            if (u.referralCode != null && u.referralCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    Merchant merchantById(String merchantId) {
        for (Merchant m : merchants.values()) {
            if (merchantId.equalsIgnoreCase(m.merchantId)) {
                return m;
            }
        }
        return null;
    }

    String newToken(User u, Merchant m) {
        String t;
        do {
            t = code(32).toLowerCase();
        } while (sessions.containsKey(t));
        sessions.put(t, new Session(u, m));
        return t;
    }

    void addPoints(User u, int points, String comment, String mode) {
        u.points += points;
        u.pointsLedger.add(0, Json.obj(
                "txn_date", now(),
                "txn_type", points >= 0 ? "CR" : "DR",
                "xpay_points", String.valueOf(Math.abs(points)),
                "comments", comment,
                "payment_mode", mode,
                "running_balance_v1", String.valueOf(u.points)));
    }

    /** Stands in for the SMS and e-mail gateways: the message goes to the log and to the outbox. */
    /** Makes a new 6-digit OTP for a mobile number and "sends" it by SMS. */
    String newOtp(String mobile, String purpose) {
        String otp = digits(6);
        otps.put(mobile, otp);
        lastOtps.put(mobile, otp);
        send(mobile, "Your " + purpose + " OTP is " + otp + ". Do not share it with anyone.");
        return otp;
    }

    void send(String to, String message) {
        outbox.add(to + ": " + message);
        System.out.println("[xpay-backend] message to " + to + ": " + message);
    }

    // ----- ids, codes, dates -----

    String nextId(String prefix) {
        return prefix + LocalDate.now().format(ID_DAY) + String.format("%06d", ++seq);
    }

    int nextNumber() {
        return ++seq;
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    String code(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    static String today() {
        return LocalDate.now().format(DATE);
    }

    /** Reads the dates the app sends (several patterns, any time part ignored); null if none. */
    static LocalDate parseDate(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String d = s.trim().split("[ T]")[0];
        for (String p : DATE_PATTERNS) {
            try {
                return LocalDate.parse(d, DateTimeFormatter.ofPattern(p));
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    static boolean inRange(LocalDateTime at, String from, String to) {
        LocalDate f = parseDate(from);
        LocalDate t = parseDate(to);
        LocalDate d = at.toLocalDate();
        return (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    static String mask(String mobile) {
        return mobile.length() > 4 ? "XXXXXX" + mobile.substring(mobile.length() - 4) : mobile;
    }

    /** The page of a list: page is 1-based, 0 means everything. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (page <= 0) {
            return all;
        }
        int from = Math.min((page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    /** "Name:value~Name2:value2" for a list of name/value tags. */
    static String joinParams(List<String[]> params) {
        StringBuilder b = new StringBuilder();
        for (String[] p : params) {
            if (b.length() > 0) {
                b.append('~');
            }
            b.append(p[0]).append(':').append(p[1]);
        }
        return b.toString();
    }

    static List<String[]> splitParams(String s) {
        List<String[]> out = new ArrayList<>();
        if (s == null) {
            return out;
        }
        for (String part : s.split("~")) {
            int i = part.indexOf(':');
            if (i > 0) {
                out.add(new String[]{part.substring(0, i).trim(), part.substring(i + 1).trim()});
            }
        }
        return out;
    }

    // ----- checkouts -----

    /** Asks the gateway about a checkout it has not decided yet; one the gateway holds stays undecided (pending). */
    void decide(Txn t) {
        if (!"initiated".equals(t.gatewayState)) {
            return;
        }
        Boolean answer = gateway.paid(t.id, Json.money(t.payable));
        if (answer == null) {
            return;
        }
        boolean paid = answer;
        t.gatewayState = paid ? "paid" : "unpaid";
        t.settled = LocalDateTime.now();
        if (!paid) {
            t.failReason = "The payment was not completed at the payment gateway.";
        }
        if ("TOPUP".equals(t.kind) && paid) {
            Merchant m = t.merchant;
            m.wallet += t.payable;
            ledger(m, "CR", t.payable, "Wallet top-up online", t.id);
        }
    }

    void ledger(Merchant m, String type, double amount, String comment, String ref) {
        m.ledger.add(0, Json.obj(
                "txn_type", type,
                "txn_date", now(),
                "comments", comment,
                "deposit", "CR".equals(type) ? Json.money(amount) : "0.00",
                "withdrawal", "DR".equals(type) ? Json.money(amount) : "0.00",
                "transation_id", ref,
                "eWallet_txn_id", "EW" + nextNumber(),
                "amount_to_added", Json.money(amount),
                "running_balance", Json.money(m.wallet)));
    }

    /** The status the history shows for a checkout. */
    static String paymentStatus(Txn t) {
        if (t.billStatus != null) {
            return t.billStatus;
        }
        switch (t.gatewayState) {
            case "paid":
                return "Pending";
            case "unpaid":
                return "Failed";
            default:
                return "Initiated";
        }
    }

    /** One OrderHistory row for a checkout. */
    JsonObject orderRow(Txn t) {
        return Json.obj(
                "txn_ref_id", t.id,
                "payment_status", paymentStatus(t),
                "service", t.billerName,
                "biller", t.categoryName,
                "billerid", t.billerId,
                "billerId", t.billerId,
                "billericon", t.icon,
                "billercategory_code", t.categoryCode,
                "billercategory_name", t.categoryName,
                "consumerParams", t.consumerParams,
                "consumerServiceinput", t.consumerParams,
                "service_input", t.serviceInput,
                "bbps_txn_id", t.bbpsId,
                "consumer_id", t.user.consumerId,
                "consumer_name", t.consumerName.isEmpty() ? t.user.name() : t.consumerName,
                "consumer_phone", t.user.mobile,
                "txn_date", t.created.format(DATE_TIME),
                "txn_amount", Json.money(t.payable),
                "failReason", t.failReason,
                "isPayLink", t.payLink);
    }
}
