package xpaybackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Backend stand-in for this app's tests and start: offer banners and lists, coupon codes and points
 * (both lower the amount to pay), the points passbook, referral points, scratch-card rewards and
 * target vouchers.
 */
final class OfferApi {

    private static final int PAGE = 10;

    private final State st;

    OfferApi(State st) {
        this.st = st;
    }

    void register(Call.Router r) {
        r.post("Offers/OfferList", c -> Json.ok("Success", "_offerlist", st.list("banners"),
                "lastUpdated", st.setting("catalogue", "offersUpdated")));
        r.get("Login/getOfferUrl", c -> Json.ok("Success", "offerURL1", st.setting("offerUrls", "offerURL1"),
                "offerURL2", st.setting("offerUrls", "offerURL2")));
        r.get("Offers/CouponCashbackOfferList", this::allOffers);
        r.get("Vouchers/OfferList", c -> Json.ok("Success", "offerimages", st.list("offerImages")));
        r.post("RewardController/OfferCategory", c -> Json.ok("Success", "_offer", st.list("offerCategories")));
        r.post("RewardController/TopBillerList", c -> Json.ok("Success", "_topbillerlist", topBillers("")));
        r.post("RewardController/CategoryBillerList", c -> Json.ok("Success", "_topbillerlist", topBillers(c.q("categoryCode"))));
        r.post("CouponAndXPayPointsRedeem/ApplyCouponCode", this::applyCoupon);
        r.post("CouponAndXPayPointsRedeem/RedeemXpayPoints", this::redeemPoints);
        r.post("UserProfile/xpayPassbook", this::pointsPassbook);
        r.post("RewardController/GetReferPoints", c -> Json.ok("Success",
                "xpay_points", st.setting("referral", "referrerPoints")));
        r.post("RewardController/GetRewardsAfterTransaction", this::rewardsAfterTxn);
        r.post("RewardController/TotalRewardDetails", this::rewardList);
        r.post("RewardController/UpdateCoupon", this::scratch);
        r.post("RewardController/RewardDetails", this::rewardDetails);
        r.post("Vouchers/GetVoucherList", c -> Json.ok("Success", "Voucherlist", vouchers(c.user(), false)));
        r.post("Vouchers/getConsumerVouchers", c -> Json.ok("Success", "Voucherlist", vouchers(c.user(), true)));
        r.post("Vouchers/GetVoucherDetails", this::voucherDetails);
        r.post("Vouchers/EnrollConsumer", this::enrol);
    }

    // ----- offers -----

    private JsonObject allOffers(Call c) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject o : State.objects(st.list("coupons"))) {
            JsonObject row = o.deepCopy();
            row.remove("minTxn");
            row.remove("usesPerUser");
            coupons.add(row);
        }
        return Json.ok("Success", "_couponOfferlist", coupons, "_cashbackOfferlist", st.list("cashbackOffers"),
                "_specialOfferlist", st.list("specialOffers"));
    }

    private List<JsonObject> topBillers(String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : State.objects(st.list("topBillers"))) {
            if (category.isEmpty() || Json.text(b, "category").equalsIgnoreCase(category)) {
                JsonObject row = b.deepCopy();
                LocalDate end = State.parseDate(Json.text(b, "Expired_date"));
                row.addProperty("is_expired", end != null && end.isBefore(LocalDate.now()));
                out.add(row);
            }
        }
        return out;
    }

    // ----- coupons and points -----

    private JsonObject coupon(String code) {
        for (JsonObject o : State.objects(st.list("coupons"))) {
            if (Json.text(o, "offercode").equalsIgnoreCase(code)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject applyCoupon(Call c) {
        State.User u = c.user();
        String code = c.s("coupon_code");
        double amount = Json.number(c.s("txn_amt"), 0);
        JsonObject o = coupon(code);
        if (o == null) {
            throw new Call.Fail("The coupon code is not valid.");
        }
        LocalDate from = State.parseDate(Json.text(o, "effectivefrom"));
        LocalDate to = State.parseDate(Json.text(o, "effectiveto"));
        LocalDate today = LocalDate.now();
        if ((from != null && today.isBefore(from)) || (to != null && today.isAfter(to))) {
            throw new Call.Fail("This coupon has expired.");
        }
        String category = Json.text(o, "billercategiry_code");
        String biller = Json.text(o, "billerId");
        if ((!category.isEmpty() && !category.equalsIgnoreCase(c.s("category_code")))
                || (!biller.isEmpty() && !biller.equalsIgnoreCase(c.s("biller_code")))) {
            throw new Call.Fail("This coupon is not valid for this biller.");
        }
        double min = Json.number(Json.str(o, "minTxn"), 0);
        if (amount < min) {
            throw new Call.Fail("This coupon needs a payment of at least Rs. " + Json.money(min) + ".");
        }
        int uses = 0;
        for (JsonObject t : st.couponTxns.values()) {
            if (Json.text(t, "code").equalsIgnoreCase(code) && Json.text(t, "consumerId").equals(u.consumerId)
                    && Json.bool(t, "used")) {
                uses++;
            }
        }
        if (uses >= Json.integer(o, 1, "usesPerUser")) {
            throw new Call.Fail("You have already used this coupon.");
        }
        double discount = Json.bool(o, "isbasedonpercentage")
                ? Math.min(amount * Json.number(Json.str(o, "percentage"), 0) / 100, Json.number(Json.str(o, "maxdiscountrate"), amount))
                : Json.number(Json.str(o, "flatrate"), 0);
        discount = Math.min(Math.round(discount * 100) / 100.0, amount - 1);
        if (discount <= 0) {
            throw new Call.Fail("This coupon is not valid for this amount.");
        }
        String id = st.nextId("CPN");
        st.couponTxns.put(id, Json.obj("coupontxnId", id, "code", Json.text(o, "offercode"), "consumerId", u.consumerId,
                "amount", Json.money(amount), "discount", Json.money(discount), "used", false));
        return Json.ok("Coupon applied. You save Rs. " + Json.money(discount) + ".", "coupontxnId", id,
                "discountedAmt", Json.money(discount));
    }

    private static double factor(State st) {
        return Json.number(st.setting("points", "factor"), 0.25);
    }

    private static int allowedPoints(State st, State.User u, double amount) {
        double share = Json.number(st.setting("points", "maxPercentOfPayment"), 10) / 100;
        return (int) Math.max(0, Math.min(u.points, Math.floor(amount * share / factor(st))));
    }

    private JsonObject redeemPoints(Call c) {
        State.User u = c.user();
        double amount = Json.number(c.s("txn_amt"), 0);
        if (u.points <= 0) {
            throw new Call.Fail("You have no points to redeem.");
        }
        int allowed = allowedPoints(st, u, amount);
        if (allowed <= 0) {
            throw new Call.Fail("Points cannot be used for this amount.");
        }
        return Json.ok("You can redeem up to " + allowed + " points on this payment.",
                "allowed_Xpay_points", String.valueOf(allowed), "Xpay_factor", factor(st));
    }

    /** Applies the coupon or the points of a payment request to a new checkout. */
    static void applyDiscount(State st, State.Txn t, double amount, String couponTxnId, double pointsDiscount) {
        if (!couponTxnId.isEmpty()) {
            JsonObject rec = st.couponTxns.get(couponTxnId);
            if (rec == null || !Json.text(rec, "consumerId").equals(t.user.consumerId) || Json.bool(rec, "used")
                    || Math.abs(Json.number(Json.str(rec, "amount"), 0) - amount) > 0.005) {
                throw new Call.Fail("The coupon is not valid for this payment. Please apply it again.");
            }
            t.couponTxnId = couponTxnId;
            t.discount = Json.number(Json.str(rec, "discount"), 0);
        } else if (pointsDiscount > 0) {
            int points = (int) Math.round(pointsDiscount / factor(st));
            int allowed = allowedPoints(st, t.user, amount);
            if (points > allowed) {
                throw new Call.Fail("You can redeem up to " + allowed + " points on this payment.");
            }
            t.pointsUsed = points;
            t.discount = Math.round(points * factor(st) * 100) / 100.0;
        }
    }

    /** After a successful payment: uses up the coupon or points, adds earned points and a reward. */
    static void settle(State st, State.Txn t) {
        if (!t.couponTxnId.isEmpty()) {
            st.couponTxns.get(t.couponTxnId).addProperty("used", true);
            st.couponTxns.get(t.couponTxnId).addProperty("txnId", t.id);
        }
        if (t.pointsUsed > 0) {
            int used = Math.min(t.pointsUsed, t.user.points);
            st.addPoints(t.user, -used, "Redeemed on payment " + t.id, "Payment");
        }
        int earned = (int) Math.floor(t.payable / 100) * Json.integer(st.section("points"), 0, "earnPer100");
        if (earned > 0) {
            st.addPoints(t.user, earned, "Earned on payment to " + t.billerName, "Payment");
        }
        award(st, t);
        for (JsonObject e : st.enrolments) {
            JsonObject v = st.lookup("vouchers", "voucher_code", Json.text(e, "voucher_code"));
            boolean counts = v != null && Json.list(v, "categories").size() == 0;
            for (JsonElement cat : Json.list(v, "categories")) {
                counts |= cat.getAsString().equalsIgnoreCase(t.categoryCode);
            }
            if (counts && Json.text(e, "consumerId").equals(t.user.consumerId)) {
                e.addProperty("progressAmount", Json.money(Json.number(Json.str(e, "progressAmount"), 0) + t.payable));
            }
        }
    }

    /** After a failed payment nothing is used up: the coupon and the points stay available. */
    static void release(State st, State.Txn t) {
        t.failReason = t.failReason.isEmpty() ? "The payment was not completed." : t.failReason;
    }

    private JsonObject pointsPassbook(Call c) {
        State.User u = c.user();
        int page = (int) Json.number(c.q("offset"), 0);
        return Json.ok(u.pointsLedger.isEmpty() ? "No points yet" : "Success",
                "xpay_points", String.valueOf(u.points),
                "_pointsList", State.page(u.pointsLedger, page, PAGE),
                "total_pages", State.pages(u.pointsLedger.size(), PAGE),
                "current_page", Math.max(page, 1));
    }

    // ----- rewards -----

    private static void award(State st, State.Txn t) {
        List<JsonObject> eligible = new ArrayList<>();
        for (JsonObject item : State.objects(st.list("rewardCatalogue"))) {
            boolean category = Json.list(item, "categories").size() == 0;
            for (JsonElement e : Json.list(item, "categories")) {
                category |= e.getAsString().equalsIgnoreCase(t.categoryCode);
            }
            if (category && t.payable >= Json.number(Json.str(item, "minTxn"), 0)) {
                eligible.add(item);
            }
        }
        if (eligible.isEmpty()) {
            return;
        }
        // The payment wins the richest reward it qualifies for: the one with the highest minimum.
        JsonObject item = eligible.get(0);
        for (JsonObject e : eligible) {
            if (Json.number(Json.str(e, "minTxn"), 0) > Json.number(Json.str(item, "minTxn"), 0)) {
                item = e;
            }
        }
        String expiry = LocalDate.now().plusDays(Json.integer(item, 30, "validityDays")).format(State.DATE);
        st.rewards.add(0, Json.obj(
                "consumerRewardId", String.valueOf(st.nextNumber()),
                "consumerId", t.user.consumerId,
                "txnNumber", t.id,
                "reward_id", Json.text(item, "reward_item_id"),
                "reward_type", Json.integer(item, 0, "points") > 0 ? "points" : "offer",
                "item_type", "scratch",
                "provider", Json.text(item, "provider"),
                "headline", Json.text(item, "headline"),
                "short_discription", Json.text(item, "short_discription"),
                "long_discription", Json.text(item, "long_discription"),
                "icon_URL", Json.text(item, "icon_url"),
                "imageURL", Json.text(item, "image_url"),
                "displaytext", Json.text(item, "offerCode"),
                "about", Json.text(item, "about"),
                "steps_toavail_offer", Json.text(item, "steps_toavail_offer"),
                "offer_details", Json.text(item, "offer_details"),
                "reedem_url", Json.text(item, "reedem_url"),
                "date", State.now(),
                "display_startdatetime", State.now(),
                "display_enddatetime", expiry,
                "expiryDate", expiry,
                "expireNote", "Expires on " + expiry,
                "is_openable", true,
                "is_scratch", true,
                "isOpen", false,
                "isExpired", false));
    }

    private JsonObject reward(State.User u, String id) {
        for (JsonObject r : st.rewards) {
            if (Json.text(r, "consumerRewardId").equals(id) && Json.text(r, "consumerId").equals(u.consumerId)) {
                LocalDate end = State.parseDate(Json.text(r, "expiryDate"));
                r.addProperty("isExpired", end != null && end.isBefore(LocalDate.now()));
                return r;
            }
        }
        throw new Call.Fail("Reward not found.");
    }

    private List<JsonObject> rewardsOf(State.User u, String txn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.rewards) {
            if (Json.text(r, "consumerId").equals(u.consumerId) && (txn == null || Json.text(r, "txnNumber").equals(txn))) {
                out.add(reward(u, Json.text(r, "consumerRewardId")));
            }
        }
        return out;
    }

    private JsonObject rewardsAfterTxn(Call c) {
        State.User u = c.user();
        List<JsonObject> won = rewardsOf(u, c.s("txnNumber"));
        return Json.ok(won.isEmpty() ? "No rewards for this payment" : "You have won " + won.size() + " scratch card"
                + (won.size() > 1 ? "s" : "") + "!", "rewardListResponse", won);
    }

    private JsonObject rewardList(Call c) {
        State.User u = c.user();
        List<JsonObject> all = rewardsOf(u, null);
        int page = (int) Json.number(c.s("offset_value"), 1);
        return Json.ok(all.isEmpty() ? "No rewards yet" : "Success", "_RewardList", State.page(all, page, PAGE),
                "total_pages", State.pages(all.size(), PAGE), "current_page", Math.max(page, 1));
    }

    private JsonObject catalogueItem(String id) {
        return st.lookup("rewardCatalogue", "reward_item_id", id);
    }

    private JsonObject scratch(Call c) {
        State.User u = c.user();
        JsonObject r = reward(u, c.s("couponid"));
        if (Json.bool(r, "isExpired")) {
            throw new Call.Fail("This reward has expired.");
        }
        if (!Json.bool(r, "isOpen")) {
            r.addProperty("isOpen", true);
            int points = Json.integer(catalogueItem(Json.text(r, "reward_id")), 0, "points");
            if (points > 0) {
                st.addPoints(u, points, "Scratch card reward", "Reward");
            }
        }
        return Json.ok("You won: " + Json.text(r, "headline"));
    }

    private JsonObject rewardDetails(Call c) {
        State.User u = c.user();
        JsonObject r = reward(u, c.s("couponid"));
        JsonObject item = catalogueItem(Json.text(r, "reward_id"));
        State.Txn t = BillApi.txn(st, Json.text(r, "txnNumber"));
        return Json.ok("Success", "_record", Collections.singletonList(Json.obj(
                "reward_item_id", Json.text(r, "reward_id"),
                "provider_name", Json.text(item, "provider"),
                // The app shows provider_code as the reward's code: the points for a points
                // reward, the offer code once the card is scratched.
                "provider_code", !Json.bool(r, "isOpen") ? ""
                        : Json.integer(item, 0, "points") > 0 ? String.valueOf(Json.integer(item, 0, "points"))
                        : Json.text(item, "offerCode"),
                "headline", Json.text(r, "headline"),
                "short_discription", Json.text(item, "short_discription"),
                "long_discription", Json.text(item, "long_discription"),
                "icon_url", Json.text(item, "icon_url"),
                "image_url", Json.text(item, "image_url"),
                "reedem_url", Json.text(item, "reedem_url"),
                "offer_details", Json.text(item, "offer_details"),
                "steps_toavail_offer", Json.text(item, "steps_toavail_offer"),
                "about", Json.text(item, "about"),
                "display_text", Json.bool(r, "isOpen") ? Json.text(item, "offerCode") : "",
                "expiry_date", Json.text(r, "expiryDate"),
                "expireNote", Json.text(r, "expireNote"),
                "isExpired", Json.bool(r, "isExpired"),
                "is_used", false,
                "is_sharable", Json.bool(item, "is_sharable"),
                "shareable_content", Json.text(item, "shareable_content"),
                "applicable_for_category", t == null ? "" : t.categoryName,
                "billerDetails", t == null ? "" : t.billerName,
                "billerIcon", t == null ? "" : t.icon,
                "consumer_service_operatorname", t == null ? "" : t.billerName,
                "consumer_service_input", t == null ? "" : t.serviceInput,
                "txn_amount", t == null ? "" : Json.money(t.payable),
                "txn_Created_date", t == null ? "" : t.created.format(State.DATE_TIME),
                "transactionid", t == null ? "" : t.id,
                "transactionidType", "Payment")));
    }

    // ----- target vouchers -----

    private JsonObject enrolment(State.User u, String code) {
        for (JsonObject e : st.enrolments) {
            if (Json.text(e, "consumerId").equals(u.consumerId) && Json.text(e, "voucher_code").equalsIgnoreCase(code)) {
                return e;
            }
        }
        return null;
    }

    private JsonObject voucherRow(State.User u, JsonObject v) {
        JsonObject e = enrolment(u, Json.text(v, "voucher_code"));
        double target = Json.number(Json.str(v, "target_amount"), 0);
        double done = e == null ? 0 : Json.number(Json.str(e, "progressAmount"), 0);
        JsonObject row = v.deepCopy();
        row.addProperty("is_enrolled", e != null);
        row.addProperty("achieved_amount", Json.money(Math.min(done, target)));
        row.addProperty("is_target_finished", e != null && done >= target);
        return row;
    }

    private List<JsonObject> vouchers(State.User u, boolean enrolledOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : State.objects(st.list("vouchers"))) {
            if (!enrolledOnly || enrolment(u, Json.text(v, "voucher_code")) != null) {
                out.add(voucherRow(u, v));
            }
        }
        return out;
    }

    private JsonObject voucherDetails(Call c) {
        State.User u = c.user();
        JsonObject v = st.lookup("vouchers", "voucher_code", c.s("voucher_code"));
        if (v == null) {
            throw new Call.Fail("Voucher not found.");
        }
        JsonObject out = Json.ok("Success");
        JsonObject row = voucherRow(u, v);
        for (String k : row.keySet()) {
            out.add(k, row.get(k));
        }
        return out;
    }

    private JsonObject enrol(Call c) {
        State.User u = c.user();
        JsonObject v = st.lookup("vouchers", "voucher_code", c.s("voucher_code"));
        if (v == null) {
            throw new Call.Fail("Voucher not found.");
        }
        if (enrolment(u, Json.text(v, "voucher_code")) != null) {
            throw new Call.Fail("You are already enrolled for this voucher.");
        }
        st.enrolments.add(Json.obj("consumerId", u.consumerId, "voucher_code", Json.text(v, "voucher_code"),
                "progressAmount", "0.00", "enrolledOn", State.now()));
        return Json.ok("You are enrolled. " + Json.text(v, "voucher_description"));
    }
}
