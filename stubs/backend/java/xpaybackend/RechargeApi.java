package xpaybackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in for this app's tests and start: prepaid operators, circles, operator lookup by
 * number (MNP), plan tabs and plans (prepaid and DTH), and the recharge amount check.
 */
final class RechargeApi {

    private final State st;

    RechargeApi(State st) {
        this.st = st;
    }

    void register(Call.Router r) {
        r.get("Recharge/operatorsList", this::operators);
        r.get("Recharge/locationsList", c -> Json.ok("Success", "dropdownList", st.list("circles")));
        r.post("Recharge/MNPAPI", this::lookupNumber);
        r.post("Recharge/plansNameList", this::planTabs);
        r.post("Recharge/rechargePlansList", this::plans);
        r.post("Recharge/amountValidation", this::validateAmount);
    }

    private JsonObject operators(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : State.objects(st.list("operators"))) {
            out.add(Json.obj("ServiceProviderName", Json.text(o, "ServiceProviderName"),
                    "ServiceProviderImage", Json.text(o, "ServiceProviderImage"),
                    "MinimumBillAmount", Json.integer(o, 10, "MinimumBillAmount")));
        }
        return Json.ok("Success", "dropdownList", out);
    }

    private boolean knownCircle(String circle) {
        for (JsonElement e : st.list("circles")) {
            if (e.getAsString().equalsIgnoreCase(circle)) {
                return true;
            }
        }
        return false;
    }

    /** The checks a recharge must pass, for the consumer's and the merchant's payment alike. */
    static void checkRecharge(State st, String operator, String circle, String mobile, double amount) {
        JsonObject op = st.operator(operator);
        if (op == null) {
            throw new Call.Fail("Please select an operator.");
        }
        if (!new RechargeApi(st).knownCircle(circle)) {
            throw new Call.Fail("Please select a circle.");
        }
        if (!mobile.matches("[6-9][0-9]{9}")) {
            throw new Call.Fail("Please enter a valid 10 digit mobile number.");
        }
        int min = Json.integer(op, 10, "MinimumBillAmount");
        int max = Json.integer(op, 5000, "maxAmount");
        if (amount < min || amount > max) {
            throw new Call.Fail("The recharge amount must be between Rs. " + min + " and Rs. " + max + ".");
        }
    }

    private JsonObject lookupNumber(Call c) {
        String mobile = c.s("MobileNo", "consumerNo");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            throw new Call.Fail("Please enter a valid 10 digit mobile number.");
        }
        for (int i = st.txns.size() - 1; i >= 0; i--) {
            State.Txn t = st.txns.get(i);
            if ("PRE".equalsIgnoreCase(t.categoryCode) && mobile.equals(t.serviceInput) && "Success".equals(t.billStatus)) {
                return answer(t.billerName, t.circle);
            }
        }
        String operator = null;
        String circle = null;
        int best = 0;
        for (JsonObject o : State.objects(st.list("operators"))) {
            for (JsonObject s : State.objects(Json.list(o, "series"))) {
                String prefix = Json.text(s, "prefix");
                if (mobile.startsWith(prefix) && prefix.length() > best) {
                    best = prefix.length();
                    operator = Json.text(o, "ServiceProviderName");
                    circle = Json.text(s, "circle");
                }
            }
        }
        if (operator == null) {
            throw new Call.Fail("The operator of this number could not be found. Please select it.");
        }
        return answer(operator, circle);
    }

    private static JsonObject answer(String operator, String circle) {
        return Json.ok("Success", "mnpResponse", Json.obj("CurrentOperator", operator, "CurrentLocation", circle));
    }

    private List<JsonObject> plansFor(String operator, String circle) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : State.objects(st.list("plans"))) {
            boolean inCircle = Json.list(p, "circles").size() == 0;
            for (JsonElement e : Json.list(p, "circles")) {
                inCircle |= e.getAsString().equalsIgnoreCase(circle);
            }
            if (Json.text(p, "operator").equalsIgnoreCase(operator) && (circle.isEmpty() || inCircle)) {
                out.add(p);
            }
        }
        return out;
    }

    /** A DTH request names a biller of the DTH category; any other names a prepaid operator. */
    private boolean knownProvider(Call c, String name) {
        if (!Json.bool(c.body, "isDTH")) {
            return st.operator(name) != null;
        }
        for (JsonObject b : State.objects(st.list("billers"))) {
            if (Json.text(b, "billerName").equalsIgnoreCase(name) && Json.text(b, "billerCategoryName").equalsIgnoreCase("DTH")) {
                return true;
            }
        }
        return false;
    }

    private JsonObject planTabs(Call c) {
        String operator = c.s("serviceProvider");
        if (!knownProvider(c, operator)) {
            throw new Call.Fail("Please select an operator.");
        }
        Set<String> tabs = new LinkedHashSet<>();
        for (JsonObject p : plansFor(operator, c.s("circle"))) {
            tabs.add(Json.text(p, "planName"));
        }
        if (tabs.isEmpty()) {
            throw new Call.Fail("No plans are available for this operator and circle.");
        }
        return Json.ok("Success", "dropdownList", new ArrayList<>(tabs));
    }

    private JsonObject plans(Call c) {
        String tab = c.s("planName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : plansFor(c.s("serviceProvider"), c.s("circle"))) {
            if (tab.isEmpty() || Json.text(p, "planName").equalsIgnoreCase(tab)) {
                out.add(Json.obj("Amount", Json.text(p, "Amount"), "Talktime", Json.text(p, "Talktime"),
                        "Validity", Json.text(p, "Validity"), "Description", Json.text(p, "Description")));
            }
        }
        return Json.ok(out.isEmpty() ? "No plans found" : "Success", "rechargePlan", out);
    }

    private JsonObject validateAmount(Call c) {
        String operator = c.s("provider");
        String circle = c.s("circle");
        JsonObject op = st.operator(operator);
        if (op == null) {
            String msg = "Please select an operator.";
            return Json.obj("errorStatus", false, "errorMsg", msg, "message", msg);
        }
        double amount = Json.number(c.s("amount"), -1);
        boolean listed = false;
        for (JsonObject p : plansFor(operator, circle)) {
            listed |= Math.abs(Json.number(Json.str(p, "Amount"), -2) - amount) < 0.005;
        }
        String message = listed ? "" : "Rs. " + c.s("amount") + " is not a listed plan of " + Json.text(op, "ServiceProviderName")
                + (circle.isEmpty() ? "" : " in " + circle) + ". The recharge may not give you any benefit. Do you want to continue?";
        return Json.ok("Success", "amount", c.s("amount"),
                "minAmount", Json.integer(op, 10, "MinimumBillAmount"),
                "maxAmount", Json.integer(op, 5000, "maxAmount"),
                "message", message);
    }
}
