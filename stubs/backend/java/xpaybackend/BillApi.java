package xpaybackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in for this app's tests and start: categories, billers, favourites, pay links,
 * bill fetch and fee, the checkout (PaymentProcess, PaymentValidation, BillProcess), receipts and
 * the transaction history.
 */
final class BillApi {

    private static final String[] BILLER_KEYS = {"billerId", "billerName", "billerCategoryName", "fetchRequirement",
            "billerAcceptsAdhoc", "customerParams", "additonalInfo", "billerMode", "billerCoverage",
            "paymentAmountExactness", "billericon", "samplebill", "isNewBiller", "isactive"};
    private static final int PAGE = 10;

    private final State st;

    BillApi(State st) {
        this.st = st;
    }

    void register(Call.Router r) {
        r.post("XPAYBBPS/LoadCategoryData", this::categories);
        r.post("XPAYBBPS/LoadBillersData", this::billers);
        r.get("xpay/bbps/getStateList", this::stateList);
        r.get("xpay/bbps/getCityList", this::cityList);
        r.get("ATPAndroidKiosk/getsubdivisionsList", c -> Json.ok("Success", "subdivList", st.list("subdivisions")));
        r.post("MyFavourite/GetMyFavouriteBiller", this::favourites);
        r.post("MyFavourite/DeleteMyFavouriteBiller", this::deleteFavourite);
        r.post("Xpay/Paylink/GetPayLinkBillerInfo", this::payLinkBiller);
        r.post("XPAYBBPS/FetchDetails", this::fetchBill);
        r.post("XPAYBBPS/CalculateCCF", this::ccf);
        r.post("Loader/PaymentProcess", this::paymentProcess);
        r.post("Loader/PaymentValidation", this::paymentValidation);
        r.post("Loader/BillProcess", this::billProcess);
        r.post("PaymentGateway/GetOrderHistoryUrl", this::receiptUrl);
        r.post("XPAYBBPS/PayDetails", this::payDetails);
        r.post("XPAYBBPS/txn_history", this::history);
        r.post("XPAYBBPS/txn_details", this::details);
        r.post("OrderHistory/RecentOrderHistory", this::recentPaid);
        r.post("OrderHistory/PendingOrderHistory", this::recentPending);
        r.post("XPAYBBPS/LoadTransactionStatusMaster", c -> Json.ok("Success", "TransactionMasters",
                st.list("transactionStatuses")));
    }

    // ----- catalogue -----

    private JsonObject categories(Call c) {
        boolean merchant = "MER_APP".equalsIgnoreCase(c.s("source"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : State.objects(st.list("categories"))) {
            if (merchant && Json.text(cat, "merchant").equals("false")) {
                continue;
            }
            out.add(Json.obj("billercategory_code", Json.text(cat, "billercategory_code"),
                    "billercategory_name", Json.text(cat, "billercategory_name"),
                    "billercategory_applogo_path", Json.text(cat, "billercategory_applogo_path"),
                    "servicecategory_code", Json.text(cat, "servicecategory_code"),
                    "service_partner_id", Json.text(cat, "service_partner_id"),
                    "isactive", true));
        }
        return Json.ok("Success", "response", out, "lastUpdatedDate", st.setting("catalogue", "lastUpdated"),
                "service_partner_id", st.setting("catalogue", "servicePartnerId"));
    }

    static JsonObject billerData(JsonObject b) {
        JsonObject out = new JsonObject();
        for (String k : BILLER_KEYS) {
            if (b.has(k)) {
                out.add(k, b.get(k));
            }
        }
        return out;
    }

    private JsonObject billers(Call c) {
        String category = c.s("categoryName");
        String state = c.s("state");
        String city = c.s("city");
        if (st.category(category) == null) {
            throw new Call.Fail("No billers are available for this category.");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : State.objects(st.list("billers"))) {
            if (Json.text(b, "billerCategoryName").equalsIgnoreCase(category)
                    && (state.isEmpty() || Json.text(b, "state").equalsIgnoreCase(state))
                    && (city.isEmpty() || Json.text(b, "city").equalsIgnoreCase(city))) {
                out.add(billerData(b));
            }
        }
        List<JsonObject> favourites = new ArrayList<>();
        State.Session s = c.session();
        if (s != null) {
            Set<String> seen = new LinkedHashSet<>();
            for (int i = st.txns.size() - 1; i >= 0 && seen.size() < 6; i--) {
                State.Txn t = st.txns.get(i);
                if (t.user == s.user && "Success".equals(t.billStatus) && t.categoryName.equalsIgnoreCase(category)
                        && st.biller(t.billerId) != null && seen.add(t.billerId)) {
                    favourites.add(billerData(st.biller(t.billerId)));
                }
            }
        }
        return Json.ok(out.isEmpty() ? "No billers found" : "Success", "response", out, "favoriteSix", favourites);
    }

    private JsonObject stateList(Call c) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject b : State.objects(st.list("billers"))) {
            if (!Json.text(b, "state").isEmpty()) {
                names.add(Json.text(b, "state"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String name : names) {
            JsonObject s = st.lookup("states", "State_Name", name);
            out.add(Json.obj("state_name", name, "state_code", s == null ? "" : Json.text(s, "State_Code"),
                    "state_id", String.valueOf(out.size() + 1)));
        }
        return Json.ok("Success", "state_list", out);
    }

    private JsonObject cityList(Call c) {
        String state = c.q("state");
        Set<String> cities = new LinkedHashSet<>();
        for (JsonObject b : State.objects(st.list("billers"))) {
            if (Json.text(b, "state").equalsIgnoreCase(state) && !Json.text(b, "city").isEmpty()) {
                cities.add(Json.text(b, "city"));
            }
        }
        if (cities.isEmpty()) {
            throw new Call.Fail("No cities found for this state.");
        }
        return Json.ok("Success", "city_list", new ArrayList<>(cities));
    }

    // ----- favourites and pay links -----

    private JsonObject favourites(Call c) {
        State.User u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.favourites) {
            if (!Json.text(f, "ConsumerId").equals(u.consumerId)) {
                continue;
            }
            JsonObject row = f.deepCopy();
            String key = Json.text(f, "billKey");
            Double due = key.isEmpty() ? null : outstanding(key);
            State.Txn last = null;
            for (State.Txn t : st.txns) {
                if (t.user == u && "Success".equals(t.billStatus) && Json.text(f, "Id").equals(favouriteId(t))) {
                    last = t;
                }
            }
            if (due != null && due > 0) {
                row.addProperty("Remark", "Bill of Rs. " + Json.money(due) + " is due");
                row.addProperty("TextColor", "Red");
            } else if (last != null) {
                row.addProperty("Remark", "Paid Rs. " + Json.money(last.payable) + " on "
                        + last.created.toLocalDate().format(State.DATE));
                row.addProperty("TextColor", "Green");
            }
            row.remove("billKey");
            out.add(row);
        }
        return Json.ok(out.isEmpty() ? "No favourite billers yet" : "Success", "MyFavouriteList", out);
    }

    private String favouriteId(State.Txn t) {
        for (JsonObject f : st.favourites) {
            if (Json.text(f, "ConsumerId").equals(t.user.consumerId) && Json.text(f, "BillerID").equals(
                    t.billerId.isEmpty() ? t.billerName : t.billerId) && Json.text(f, "CustomerInput").equals(t.consumerParams)) {
                return Json.text(f, "Id");
            }
        }
        return null;
    }

    private void addFavourite(State.Txn t) {
        if (favouriteId(t) != null) {
            return;
        }
        boolean prepaid = "PRE".equalsIgnoreCase(t.categoryCode);
        String billerId = prepaid ? t.billerName : t.billerId;
        st.favourites.add(Json.obj("Id", String.valueOf(st.nextNumber()),
                "ConsumerId", t.user.consumerId,
                "BillerName", t.billerName,
                "BillerID", billerId,
                "BillerIcon", t.icon,
                "CategoryName", t.categoryName,
                "CustomerInput", t.consumerParams,
                "InputMobileData", t.categoryName + "@@" + t.categoryCode + "@@" + billerId + "@@"
                        + (prepaid ? t.serviceInput : t.consumerParams),
                "BbbpPartner", t.partner,
                "billKey", t.billKey == null ? "" : t.billKey));
    }

    private JsonObject deleteFavourite(Call c) {
        State.User u = c.user();
        String id = c.s("Id");
        boolean removed = st.favourites.removeIf(f -> Json.text(f, "Id").equals(id)
                && Json.text(f, "ConsumerId").equals(u.consumerId));
        if (!removed) {
            throw new Call.Fail("This biller is not in your favourites.");
        }
        return Json.ok("The biller is removed from your favourites.");
    }

    private JsonObject payLinkBiller(Call c) {
        JsonObject b = st.biller(c.s("billerId"));
        if (b == null) {
            throw new Call.Fail("This payment link is not valid.");
        }
        JsonObject cat = st.category(Json.text(b, "billerCategoryName"));
        return Json.ok("Success", "PaylinkBiller", Json.obj(
                "billerName", Json.text(b, "billerName"),
                "billCategoryName", Json.text(b, "billerCategoryName"),
                "billCategoryCode", cat == null ? "" : Json.text(cat, "billercategory_code"),
                "billerImageURL", Json.text(b, "billericon"),
                "activeServicePartner", st.setting("catalogue", "servicePartnerId"),
                "txnType", "PAYLINK",
                "minamount", Json.money(Json.number(Json.str(b, "minAmount"), 1)),
                "maxamount", Json.money(Json.number(Json.str(b, "maxAmount"), 100000)),
                "partialpaymentenabled", Json.bool(b, "partialPayment"),
                "paymentAmountExactness", Json.text(b, "paymentAmountExactness")));
    }

    // ----- bill fetch and fee -----

    /** Reads the TagBody list the app posts (its key names are matched without case). */
    private static List<String[]> tags(JsonArray a) {
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(new String[]{Json.text(e.getAsJsonObject(), "name", "paramName"),
                        Json.text(e.getAsJsonObject(), "value")});
            }
        }
        return out;
    }

    static JsonObject tag(String name, String value) {
        return Json.obj("name", name, "value", value, "Name", name, "Value", value);
    }

    /** Checks the posted values against the biller's customer parameters, in the biller's order. */
    private static List<String[]> checkParams(JsonObject biller, List<String[]> given) {
        List<String[]> out = new ArrayList<>();
        for (JsonObject p : State.objects(Json.list(biller, "customerParams"))) {
            String name = Json.text(p, "paramName");
            String value = "";
            for (String[] g : given) {
                if (g[0].equalsIgnoreCase(name)) {
                    value = g[1];
                }
            }
            if (value.isEmpty()) {
                if (!Json.text(p, "optional").equalsIgnoreCase("true")) {
                    throw new Call.Fail(name + " is required.");
                }
                continue;
            }
            String regex = Json.text(p, "regex");
            if (!regex.isEmpty() && !value.matches(regex)) {
                throw new Call.Fail("Please enter a valid " + name + ".");
            }
            out.add(new String[]{name, value});
        }
        return out;
    }

    static String billKey(String billerId, List<String[]> params) {
        List<String> parts = new ArrayList<>();
        for (String[] p : params) {
            parts.add(p[0].toLowerCase() + "=" + p[1]);
        }
        Collections.sort(parts);
        return billerId.toUpperCase() + "|" + String.join("|", parts);
    }

    private static JsonObject bill(State st, String billerId, List<String[]> params) {
        for (JsonObject b : State.objects(st.list("bills"))) {
            if (!Json.text(b, "billerId").equalsIgnoreCase(billerId)) {
                continue;
            }
            JsonObject want = Json.child(b, "params");
            boolean all = !want.keySet().isEmpty();
            for (String name : want.keySet()) {
                boolean found = false;
                for (String[] p : params) {
                    found |= p[0].equalsIgnoreCase(name) && p[1].equalsIgnoreCase(Json.text(want, name));
                }
                all &= found;
            }
            if (all) {
                return b;
            }
        }
        return null;
    }

    private Double outstanding(String key) {
        return st.outstanding.get(key);
    }

    /**
     * Fetches a bill: the seeded bill for these parameters with what is still due on it. Used by
     * the consumer and the merchant side alike.
     */
    static JsonObject fetch(State st, Call c) {
        JsonObject details = Json.child(c.body, "billDetails");
        String billerId = Json.text(details, "billerId");
        JsonObject biller = st.biller(billerId);
        if (biller == null) {
            throw new Call.Fail("Please select a biller.");
        }
        List<String[]> params = checkParams(biller, tags(Json.list(details, "customerParams")));
        JsonObject bill = bill(st, billerId, params);
        if (bill == null) {
            throw new Call.Fail("No bill was found for the details you entered.");
        }
        List<String[]> billParams = new ArrayList<>();
        for (String name : Json.child(bill, "params").keySet()) {
            billParams.add(new String[]{name, Json.text(Json.child(bill, "params"), name)});
        }
        String key = billKey(billerId, billParams);
        double total = Json.number(Json.str(bill, "amount"), 0);
        st.outstanding.putIfAbsent(key, total);
        double due = st.outstanding.get(key);
        if (due <= 0) {
            throw new Call.Fail("There is no amount due on this bill. It is already paid.");
        }
        LocalDate today = LocalDate.now();
        String billDate = today.minusDays(Json.integer(bill, 0, "billDaysAgo")).format(State.DATE);
        String dueDate = today.plusDays(Json.integer(bill, 0, "dueInDays")).format(State.DATE);
        String refId = "REF" + st.code(12);
        boolean partial = Json.bool(biller, "partialPayment");
        List<JsonObject> info = new ArrayList<>();
        for (JsonObject i : State.objects(Json.list(bill, "info"))) {
            info.add(tag(Json.text(i, "name"), Json.text(i, "value")));
        }
        List<JsonObject> paramTags = new ArrayList<>();
        for (String[] p : params) {
            paramTags.add(tag(p[0], p[1]));
        }
        List<JsonObject> appTags = new ArrayList<>();
        List<JsonObject> amountTags = new ArrayList<>();
        double min = due;
        if (partial) {
            min = Math.min(due, Json.number(Json.str(bill, "minimumDue"), Json.number(Json.str(biller, "minAmount"), 1)));
            appTags.add(tag("Customer Name", Json.text(bill, "customerName")));
            appTags.add(tag("Total Due", Json.money(due)));
            appTags.add(tag("Minimum Due", Json.money(min)));
            appTags.add(tag("Due Date", dueDate));
            appTags.addAll(info);
            amountTags.add(tag("Total Due", Json.money(due)));
            if (min < due) {
                amountTags.add(tag("Minimum Due", Json.money(min)));
            }
        }
        JsonObject additional = Json.obj("Tag", info);
        JsonObject response = Json.obj(
                "chId", Json.text(c.body, "chId"),
                "refId", refId,
                "responseCode", "000",
                "responseReason", "Successful",
                "complianceRespCd", "",
                "complianceReason", "",
                "billDetails", Json.obj("CustomerParams", Json.obj("Tag", paramTags)),
                "billerResponse", Json.obj(
                        "customerName", Json.text(bill, "customerName"),
                        "amount", Json.money(due),
                        "billNumber", Json.text(bill, "billNumber"),
                        "billPeriod", Json.text(bill, "billPeriod"),
                        "billDate", billDate,
                        "dueDate", dueDate,
                        "Tag", info),
                "additionalInfo", additional,
                "billerMode", Json.text(biller, "billerMode"),
                "billerAcceptsAdhoc", Json.text(biller, "billerAcceptsAdhoc"),
                "fetchRequirement", Json.text(biller, "fetchRequirement"),
                "paymentAmountExactness", Json.text(biller, "paymentAmountExactness"));
        State.Session s = c.session();
        st.fetches.put(refId, Json.obj("refId", refId, "billerId", Json.text(biller, "billerId"), "billKey", key,
                "due", due, "min", min, "partial", partial, "dueDate", dueDate,
                "customerName", Json.text(bill, "customerName"),
                "consumerParams", State.joinParams(params),
                "categoryName", Json.text(biller, "billerCategoryName"),
                "consumerId", s == null || s.merchant != null ? "" : s.user.consumerId,
                "merchantId", s == null || s.merchant == null ? "" : s.merchant.merchantId,
                "at", State.now()));
        return Json.ok("Success",
                "response", response,
                "seriliazeadditionalinfo", Json.GSON.toJson(additional),
                "amountOptions", "",
                "partialpaymentenabled", partial,
                "minamount", Json.money(min),
                "maxamount", Json.money(due),
                "AppTags", appTags,
                "AppAmountOption", amountTags);
    }

    private JsonObject fetchBill(Call c) {
        return fetch(st, c);
    }

    static double ccfFor(JsonObject biller, double amount) {
        double fee = Json.number(Json.str(biller, "ccfFlat"), 0) + amount * Json.number(Json.str(biller, "ccfPercent"), 0) / 100;
        return Math.round(fee * 100) / 100.0;
    }

    private JsonObject ccf(Call c) {
        String billerId = c.s("billerId");
        JsonObject biller = st.biller(billerId);
        if (biller == null) {
            throw new Call.Fail("Please select a biller.");
        }
        double amount = Json.number(c.s("amount"), -1);
        if (amount <= 0) {
            throw new Call.Fail("Please enter a valid amount.");
        }
        String fee = Json.money(ccfFor(biller, amount));
        return Json.ok("Success", "ccfResponse", Json.obj(
                "errorCode", "000", "errorMsg", "Success",
                "response", Json.obj("billerId", billerId, "amount", Json.money(amount), "ccfValue", fee,
                        "paymentMode", c.s("paymentMode"), "paymentChannel", c.s("paymentChannel"))));
    }

    // ----- checkout -----

    private JsonObject paymentProcess(Call c) {
        State.User u = c.user();
        if (!u.profileUpdated) {
            throw new Call.Fail("Please complete your profile before paying.");
        }
        State.Txn t = new State.Txn();
        t.user = u;
        t.partner = c.s("service_partner_id");
        double billAmt = Json.number(c.s("billamt"), -1);
        if (billAmt <= 0) {
            throw new Call.Fail("Please enter a valid amount.");
        }
        if ("prepaid".equalsIgnoreCase(c.s("additonalParam1"))) {
            RechargeApi.checkRecharge(st, c.s("billerName"), c.s("location"), c.s("consumer_no"), billAmt);
            JsonObject op = st.operator(c.s("billerName"));
            JsonObject cat = st.category("PRE");
            t.billerName = Json.text(op, "ServiceProviderName");
            t.icon = Json.text(op, "ServiceProviderImage");
            t.categoryCode = Json.text(cat, "billercategory_code");
            t.categoryName = Json.text(cat, "billercategory_name");
            t.serviceInput = c.s("consumer_no");
            t.consumerParams = "Mobile Number:" + t.serviceInput;
            t.circle = c.s("location");
            t.billAmount = billAmt;
        } else {
            JsonObject biller = st.biller(c.s("biller_id"));
            if (biller == null) {
                throw new Call.Fail("Please select a biller.");
            }
            JsonObject cat = st.category(Json.text(biller, "billerCategoryName"));
            t.billerId = Json.text(biller, "billerId");
            t.billerName = Json.text(biller, "billerName");
            t.icon = Json.text(biller, "billericon");
            t.categoryCode = Json.text(cat, "billercategory_code");
            t.categoryName = Json.text(cat, "billercategory_name");
            t.consumerParams = c.s("consumer_params");
            List<String[]> params = State.splitParams(t.consumerParams);
            t.serviceInput = params.isEmpty() ? "" : params.get(0)[1];
            t.payLink = !c.s("additonalParam4").isEmpty();
            t.ccf = Json.number(c.s("bbpsccf_charge"), 0);
            t.billAmount = Math.round((billAmt - t.ccf) * 100) / 100.0;
            String refId = c.s("refId");
            if (!refId.isEmpty()) {
                JsonObject fetch = st.fetches.get(refId);
                if (fetch == null || !Json.text(fetch, "billerId").equals(t.billerId)) {
                    throw new Call.Fail("The bill details have changed. Please fetch the bill again.");
                }
                checkBillAmount(fetch, t.billAmount);
                t.refId = refId;
                t.billKey = Json.text(fetch, "billKey");
                t.dueDate = Json.text(fetch, "dueDate");
                t.consumerName = Json.text(fetch, "customerName");
            } else {
                checkTypedAmount(biller, t.billAmount, t.payLink);
            }
            // A pay link's amount is the biller's own: the app asks no fee for it.
            if (!t.payLink && Math.abs(ccfFor(biller, t.billAmount) - t.ccf) > 0.01) {
                throw new Call.Fail("The convenience fee has changed. Please try again.");
            }
        }
        OfferApi.applyDiscount(st, t, billAmt, c.s("coupon_txn_id"), Json.number(c.s("discnt_amount"), 0));
        t.payable = Math.round((billAmt - t.discount) * 100) / 100.0;
        if (t.payable < 1) {
            throw new Call.Fail("The amount to pay must be at least Rs. 1.");
        }
        t.id = st.nextId("XP");
        st.txns.add(t);
        return checkoutAnswer(st, t, false);
    }

    /** A payment without a fetched bill: allowed when the biller does not need a fetch (or for a pay link). */
    static void checkTypedAmount(JsonObject biller, double amount, boolean payLink) {
        if (Json.text(biller, "fetchRequirement").equalsIgnoreCase("MANDATORY") && !payLink) {
            throw new Call.Fail("Please fetch the bill before paying.");
        }
        double min = Json.number(Json.str(biller, "minAmount"), 1);
        double max = Json.number(Json.str(biller, "maxAmount"), 100000);
        if (amount < min || amount > max) {
            throw new Call.Fail("The amount must be between Rs. " + Json.money(min) + " and Rs. " + Json.money(max) + ".");
        }
    }

    private static void checkBillAmount(JsonObject fetch, double amount) {
        double due = Json.number(Json.str(fetch, "due"), 0);
        if (Json.bool(fetch, "partial")) {
            double min = Json.number(Json.str(fetch, "min"), 1);
            if (amount < min - 0.005 || amount > due + 0.005) {
                throw new Call.Fail("The amount must be between Rs. " + Json.money(min) + " and Rs. " + Json.money(due) + ".");
            }
        } else if (Math.abs(amount - due) > 0.005) {
            throw new Call.Fail("The amount must be the bill amount of Rs. " + Json.money(due) + ".");
        }
    }

    /** The answer that sends the app's checkout WebView to the gateway page. */
    static JsonObject checkoutAnswer(State st, State.Txn t, boolean merchant) {
        t.gatewayKey = st.code(16);
        String key = t.gatewayKey;
        String data = Base64.getEncoder().encodeToString(("txn=" + t.id + "&amount=" + Json.money(t.payable))
                .getBytes(StandardCharsets.UTF_8));
        JsonObject g = st.section("gateway");
        boolean maintenance = Json.bool(g, "maintenance");
        JsonObject out = Json.obj(
                "errorStatus", !maintenance,
                "errorMsg", maintenance ? "Payments are under maintenance. Please try again later." : "Success",
                "xpaytxnrefid", t.id,
                "paymentRequestURL", st.host + "/Loaders/PaymentRequest",
                "encryptedKey", key,
                "encryptedData", data,
                "securedhasCode", sha256(t.id + "|" + Json.money(t.payable) + "|" + key),
                "companyId", Json.text(g, "companyId"),
                "ismaintenance", maintenance,
                "maintenancePageURL", st.host + "/portal/home/home/SystemMaintenance?mobile=" + t.user.mobile);
        if (!merchant) {
            out.addProperty("servicecategoryid", t.categoryCode);
        }
        return out;
    }

    /** The checkout the gateway form names, when its key matches; null otherwise. */
    static State.Txn checkout(State st, String key, String data) {
        String text;
        try {
            text = new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (String part : text.split("&")) {
            if (part.startsWith("txn=")) {
                State.Txn t = txn(st, part.substring(4));
                return t != null && !key.isEmpty() && t.gatewayKey.equals(key) ? t : null;
            }
        }
        return null;
    }

    static State.Txn txn(State st, String id) {
        for (State.Txn t : st.txns) {
            if (t.id.equalsIgnoreCase(id)) {
                return t;
            }
        }
        return null;
    }

    private State.Txn ownTxn(Call c, String id) {
        State.Txn t = txn(st, id);
        State.Session s = c.session();
        if (t == null || s == null || ("TOPUP".equals(t.kind) ? t.merchant != s.merchant : t.user != s.user)) {
            throw new Call.Fail("Transaction not found.");
        }
        return t;
    }

    /** PaymentGatewayResponse for a checkout, as the gateway's result page and PaymentValidation give it. */
    static JsonObject gatewayAnswer(State st, State.Txn t) {
        boolean paid = "paid".equals(t.gatewayState);
        boolean unpaid = "unpaid".equals(t.gatewayState);
        boolean topUp = "TOPUP".equals(t.kind);
        String code = paid ? "X003" : unpaid ? "X004" : "X002";
        String message = paid ? "Transaction successful" : unpaid ? "Transaction failed: the amount was not paid"
                : "Transaction pending";
        LocalDateTime at = t.settled == null ? t.created : t.settled;
        return Json.ok(message,
                "transaction_ref_id", t.id,
                "merchant_txn_id", t.id,
                "amount", Json.money(t.payable),
                "balance", topUp ? Json.money(t.merchant.wallet) : "",
                "pg_response_code", code,
                "pg_response_message", message,
                "txn_date", at.format(State.DATE_TIME),
                "apirecall", !topUp && t.billStatus == null,
                "source_type", topUp ? "MER_APP" : "AND",
                "sentenceone", (topUp ? "Wallet top-up" : "Payment to " + t.billerName) + " of Rs. " + Json.money(t.payable),
                "sentencetwo", message,
                "billericon", t.icon,
                "AdditionalParam1", t.billerId,
                "AdditionalParam2", t.categoryCode,
                "AdditionalParam3", t.consumerParams,
                "AdditionalParam4", t.refId,
                "AdditionalParam5", t.circle);
    }

    private JsonObject paymentValidation(Call c) {
        State.Txn t = ownTxn(c, c.s("xpay_txn_ref_id"));
        st.decide(t);
        return gatewayAnswer(st, t);
    }

    private JsonObject billProcess(Call c) {
        String id = c.s("transaction_ref_id");
        State.Txn t = ownTxn(c, id.isEmpty() ? c.s("merchant_txn_id") : id);
        if ("TOPUP".equals(t.kind)) {
            throw new Call.Fail("Transaction not found.");
        }
        st.decide(t);
        if (t.billStatus == null) {
            if ("paid".equals(t.gatewayState)) {
                t.billStatus = "Success";
                boolean prepaid = "PRE".equalsIgnoreCase(t.categoryCode);
                t.bbpsId = (prepaid ? "OP" : "BBPS") + st.digits(10);
                if (t.billKey != null) {
                    st.outstanding.computeIfPresent(t.billKey, (k, v) -> Math.max(0, Math.round((v - t.billAmount) * 100) / 100.0));
                }
                OfferApi.settle(st, t);
                addFavourite(t);
            } else if ("unpaid".equals(t.gatewayState)) {
                t.billStatus = "Failed";
                OfferApi.release(st, t);
            }
        }
        // No bill status while the gateway holds the payment: pending until a later check decides it.
        boolean pending = t.billStatus == null;
        boolean ok = "Success".equals(t.billStatus);
        boolean prepaid = "PRE".equalsIgnoreCase(t.categoryCode);
        String title = ok ? "Payment successful" : pending ? "Payment pending" : "Payment failed";
        return Json.ok(title,
                "transactionstatus", pending ? "Pending" : t.billStatus,
                "TransactionId", t.id,
                "paymentDate", (t.settled == null ? t.created : t.settled).format(State.DATE_TIME),
                "amount", Json.money(t.payable),
                "category", t.categoryName,
                "paymentSuccess", ok,
                "bbpstransactionid", t.bbpsId,
                "failReason", t.failReason,
                "order_details_title", title,
                "billername", t.billerName,
                "biller_sentense", "Your payment of Rs. " + Json.money(t.payable) + " to " + t.billerName
                        + (ok ? " is successful." : pending ? " is pending." : " has failed."),
                "Biller_message", ok ? (prepaid ? "Your recharge is done." : "The biller may take up to 2 working days to update your account.")
                        : pending ? "The payment gateway has not confirmed the payment yet." : t.failReason,
                "billericon", t.icon,
                "billing_partner", prepaid ? "prepaid" : "bbps");
    }

    private JsonObject receiptUrl(Call c) {
        State.Session s = c.session();
        if (s != null && s.merchant != null) {
            State.PosOrder o = MerchantApi.order(st, s.merchant, c.q("transactionID"));
            if (o == null || !"Success".equals(o.status)) {
                throw new Call.Fail("A receipt is available for successful payments only.");
            }
            return Json.ok("Success", "invoiceRequestURL", st.host + "/receipts/" + o.id + ".pdf");
        }
        State.Txn t = ownTxn(c, c.q("transactionID"));
        if (!"Success".equals(t.billStatus)) {
            throw new Call.Fail("A receipt is available for successful payments only.");
        }
        return Json.ok("Success", "invoiceRequestURL", st.host + "/receipts/" + t.id + ".pdf");
    }

    static List<String> receiptLines(State st, String id) {
        State.Txn t = txn(st, id);
        if (t == null || "TOPUP".equals(t.kind) || !"Success".equals(t.billStatus)) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        lines.add("Payment receipt");
        lines.add("Transaction id: " + t.id);
        lines.add("Date: " + (t.settled == null ? t.created : t.settled).format(State.DATE_TIME));
        lines.add("Biller: " + t.billerName + " (" + t.categoryName + ")");
        for (String[] p : State.splitParams(t.consumerParams)) {
            lines.add(p[0] + ": " + p[1]);
        }
        lines.add("Bill amount: Rs. " + Json.money(t.billAmount));
        lines.add("Convenience fee: Rs. " + Json.money(t.ccf));
        lines.add("Discount: Rs. " + Json.money(t.discount));
        lines.add("Amount paid: Rs. " + Json.money(t.payable));
        lines.add("Reference: " + t.bbpsId);
        lines.add("Paid by: " + t.user.name() + ", " + t.user.mobile);
        return lines;
    }

    private JsonObject payDetails(Call c) {
        State.User u = c.user();
        JsonObject details = Json.child(c.body, "billDetails");
        String billerId = Json.text(details, "billerId");
        String params = State.joinParams(tags(Json.list(details, "customerParams")));
        for (int i = st.txns.size() - 1; i >= 0; i--) {
            State.Txn t = st.txns.get(i);
            if (t.user == u && t.billerId.equalsIgnoreCase(billerId) && t.consumerParams.equalsIgnoreCase(params)) {
                String status = State.paymentStatus(t);
                return Json.ok("Success", "amount", Json.money(t.payable), "paymentDate", t.created.format(State.DATE_TIME),
                        "TransactionId", t.id, "category", t.categoryName, "paymentSuccess", "Success".equals(status),
                        "transactionstatus", status, "bbpstransactionid", t.bbpsId, "failReason", t.failReason);
            }
        }
        throw new Call.Fail("No payment was found for these details.");
    }

    // ----- history -----

    private List<State.Txn> ownBills(State.User u) {
        List<State.Txn> out = new ArrayList<>();
        for (int i = st.txns.size() - 1; i >= 0; i--) {
            State.Txn t = st.txns.get(i);
            if (t.user == u && "BILL".equals(t.kind)) {
                out.add(t);
            }
        }
        return out;
    }

    private JsonObject history(Call c) {
        State.User u = c.user();
        String statusCode = c.s("paymentstatus_search");
        String statusName = "";
        if (!statusCode.isEmpty()) {
            JsonObject s = st.lookup("transactionStatuses", "trx_status_code", statusCode);
            statusName = s == null ? statusCode : Json.text(s, "trx_status_name");
        }
        String service = c.s("service").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (State.Txn t : ownBills(u)) {
            if ((statusName.isEmpty() || State.paymentStatus(t).equalsIgnoreCase(statusName))
                    && (service.isEmpty() || t.billerName.toLowerCase().contains(service) || t.categoryName.toLowerCase().contains(service))
                    && State.inRange(t.created, c.s("fromdate_search"), c.s("todate_search"))) {
                rows.add(st.orderRow(t));
            }
        }
        int page = Json.integer(c.body, 0, "offset");
        return Json.ok(rows.isEmpty() ? "No transactions found" : "Success",
                "order_history", State.page(rows, page, PAGE),
                "total_pages", State.pages(rows.size(), PAGE),
                "current_page", Math.max(page, 1),
                "current_pages", Math.max(page, 1));
    }

    private JsonObject details(Call c) {
        State.Txn t = ownTxn(c, c.s("txn_ref_id"));
        return Json.ok("Success", "order_details", Collections.singletonList(st.orderRow(t)));
    }

    private JsonObject recentPaid(Call c) {
        State.User u = c.user();
        String service = c.s("service");
        for (State.Txn t : ownBills(u)) {
            if ("Success".equals(t.billStatus) && (service.isEmpty() || t.categoryName.equalsIgnoreCase(service))) {
                return Json.ok("Success", "order_history", Collections.singletonList(st.orderRow(t)));
            }
        }
        throw new Call.Fail("No recent payments.");
    }

    private JsonObject recentPending(Call c) {
        State.User u = c.user();
        String service = c.s("service");
        List<JsonObject> fetched = new ArrayList<>(st.fetches.values());
        fetched.removeIf(f -> !Json.text(f, "consumerId").equals(u.consumerId)
                || !(service.isEmpty() || Json.text(f, "categoryName").equalsIgnoreCase(service)));
        fetched.sort((a, b) -> Json.text(b, "at").compareTo(Json.text(a, "at")));
        for (JsonObject f : fetched) {
            Double due = st.outstanding.get(Json.text(f, "billKey"));
            if (due == null || due <= 0) {
                continue;
            }
            JsonObject b = st.biller(Json.text(f, "billerId"));
            return Json.ok("Success", "order_history", Collections.singletonList(Json.obj(
                    "consumerServiceinput", Json.text(f, "consumerParams"),
                    "consumerParams", Json.text(f, "consumerParams"),
                    "billerId", Json.text(f, "billerId"),
                    "billerid", Json.text(f, "billerId"),
                    "billericon", Json.text(b, "billericon"),
                    "service", Json.text(b, "billerName"),
                    "biller", Json.text(f, "categoryName"),
                    "billercategory_name", Json.text(f, "categoryName"),
                    "consumer_name", Json.text(f, "customerName"),
                    "txn_amount", Json.money(due),
                    "txn_date", Json.text(f, "at"),
                    "payment_status", "Unpaid",
                    "isPayLink", false)));
        }
        for (State.Txn t : ownBills(u)) {
            if ("PRE".equalsIgnoreCase(t.categoryCode) && "Initiated".equals(State.paymentStatus(t))
                    && (service.isEmpty() || t.categoryName.equalsIgnoreCase(service))) {
                return Json.ok("Success", "order_history", Collections.singletonList(st.orderRow(t)));
            }
        }
        throw new Call.Fail("No pending bills.");
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
