/*
 * Keeps merchants in st.merchants, keyed by the consumer id of a logged-in user. Onboarding runs
 * in order: sendEmailOtp creates the record, verifyEmailOtp marks the e-mail, registerMerchant
 * submits the details, and approve issues the id and token, which login and every merchant route
 * need. A counter sale is quoted first as a "Quoted" PosOrder with its charges. pay then takes the
 * amount plus the convenience fee from the wallet, or marks the order Unpaid when the wallet is
 * short, and refund accepts only those Unpaid cash orders. Reports, earnings and targets scan
 * st.posOrders again on each call, and lists are paged ten rows at a time.
 */
package xpaybackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Backend stand-in for this app's tests and start: the merchant side. A merchant is an onboarding
 * record of a logged-in consumer (e-mail OTP, registration, approval by {@link
 * BackendServer#approveMerchant}); once approved it has its own token, machine code and wallet.
 * The wallet moves with top-ups (bank transfer requests, online top-ups through the gateway) and
 * with the counter sales it pays for; commissions, earnings, passbook, reports, billing cycle,
 * referrals and targets are computed from those records.
 */
final class MerchantApi {

    private static final int PAGE = 10;

    private final State st;

    MerchantApi(State st) {
        this.st = st;
    }

    void register(Call.Router r) {
        r.post("MerchantRegistration/InAppMerchantOnboardStatus", this::onboardingStatus);
        r.post("MerchantRegistration/InAppMerchantOnboardOTPEmail", this::sendEmailOtp);
        r.post("MerchantRegistration/OTPEmailVerify", this::verifyEmailOtp);
        r.post("MerchantRegistration/InAppRegistrationSubmit", this::registerMerchant);
        r.post("XPAYBusiness/loginForMerchant", this::login);
        r.get("Agent/fetchAgentRunningBalance", this::balance);
        r.post("Agent/addWalletAmount", this::topUpRequest);
        r.post("Agent/addWalletAmountForUPI", this::topUpOnline);
        r.post("MerchantReports/GetWalletTopUPReceipt", this::topUpReceipt);
        r.post("XPAYBusiness/GetFinalRate", this::quote);
        r.post("XPAYBusiness/merchantPayment", this::pay);
        r.post("Agent/posorderhistory", this::orders);
        r.post("Agent/POSTransactionDetails", this::orderDetails);
        r.post("TransactionRates/kioskRefund", this::refund);
        r.post("Agent/ewalletFundApprovalList", this::topUps);
        r.post("TransactionReport/POSDCR", c -> report(c, c.q("DCRDate"), false));
        r.post("TransactionReport/POSMCR", c -> report(c, c.q("MCRDate"), true));
        r.post("Agent/CommistionByCategory", this::categoryEarnings);
        r.post("Agent/CommistionCategory", this::categoryEarning);
        r.get("Agent/CommistionCategoryTabData", this::commissionTabs);
        r.post("Agent/CommistionCategorySlabWise", this::slabs);
        r.post("Agent/CommistionBillerSlabWise", this::slabLevels);
        r.get("XPAYBusiness/billingCycleList", c -> {
            State.Merchant m = c.merchant();
            return Json.ok("Success", "billing_cycle_list", Json.list(st.section("merchant"), "billingCycles"),
                    "checktime", m.billingCycle);
        });
        r.get("XPAYBusiness/billingCycleUpdate", this::setBillingCycle);
        r.post("XPAYBusiness/merchantEarnings", this::earnings);
        r.post("Agent/agentPassbook", this::passbook);
        r.get("Agent/agentProfileDetails", this::profile);
        r.get("Agent/GetAgentReferralCode", c -> {
            State.Merchant m = c.merchant();
            return Json.ok("Success", "referralCode", m.referralCode,
                    "link", st.host + "/pages/merchant-join?ref=" + m.referralCode);
        });
        r.get("MerchantRegistration/MerchantBonusNetwork", c -> Json.ok("Success", "bonusnetwork", node(c.merchant(), 0)));
        r.post("Agent/MerchantTargetList", this::targets);
    }

    // ----- onboarding -----

    private JsonObject onboardingStatus(Call c) {
        State.User u = c.user();
        State.Merchant m = st.merchants.get(u.consumerId);
        if (m == null) {
            return Json.ok("Please verify your e-mail address to start.", "email_verified", false, "email", "",
                    "merchant_registered", false, "merchant_approved", false);
        }
        if (!c.s("deviceId").isEmpty()) {
            m.deviceId = c.s("deviceId");
        }
        String msg = m.approved ? "Your merchant account is active." : m.registered
                ? "Your registration is under review." : m.emailVerified ? "Please complete your registration."
                : "Please verify your e-mail address to start.";
        return Json.ok(msg, "email_verified", m.emailVerified, "email", m.email,
                "merchant_registered", m.registered, "merchant_approved", m.approved,
                "merchantid", m.merchantId, "machine_code", m.machineCode, "merchant_token", m.token);
    }

    private JsonObject sendEmailOtp(Call c) {
        State.User u = c.user();
        String email = c.s("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Call.Fail("Please enter a valid e-mail address.");
        }
        for (State.Merchant other : st.merchants.values()) {
            if (other.user != u && other.email.equalsIgnoreCase(email)) {
                throw new Call.Fail("This e-mail address is used by another merchant.");
            }
        }
        State.Merchant m = st.merchants.computeIfAbsent(u.consumerId, k -> new State.Merchant(u));
        if (m.registered) {
            throw new Call.Fail("Your registration is already submitted.");
        }
        m.email = email;
        m.emailVerified = false;
        m.emailOtp = st.digits(6);
        st.send(email, "Your merchant verification code is " + m.emailOtp + ".");
        return Json.ok("A verification code is sent to " + email + ".");
    }

    private JsonObject verifyEmailOtp(Call c) {
        State.User u = c.user();
        State.Merchant m = st.merchants.get(u.consumerId);
        if (m == null || m.emailOtp == null || !m.email.equalsIgnoreCase(c.s("email"))) {
            throw new Call.Fail("Please request a verification code first.");
        }
        if (!m.emailOtp.equals(c.s("otp"))) {
            throw new Call.Fail("The verification code is not valid.");
        }
        m.emailVerified = true;
        return Json.ok("Your e-mail address is verified.");
    }

    private JsonObject registerMerchant(Call c) {
        State.User u = c.user();
        State.Merchant m = st.merchants.get(u.consumerId);
        if (m == null || !m.emailVerified) {
            throw new Call.Fail("Please verify your e-mail address first.");
        }
        if (m.registered) {
            throw new Call.Fail("Your registration is already submitted.");
        }
        String name = c.s("business_name");
        String aadhaar = c.s("AdhaarDocument_No").replace(" ", "");
        String pan = c.s("PANDocument_No").toUpperCase();
        if (name.isEmpty()) {
            throw new Call.Fail("Please enter your business name.");
        }
        if (!aadhaar.matches("[0-9]{12}")) {
            throw new Call.Fail("Please enter a valid 12 digit Aadhaar number.");
        }
        if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            throw new Call.Fail("Please enter a valid PAN.");
        }
        if (c.s("franchise_doc_path_adhaar").isEmpty() || c.s("franchise_doc_path_pan").isEmpty()) {
            throw new Call.Fail("Please upload photos of both documents.");
        }
        String ref = c.s("Reference_code");
        State.Merchant referrer = null;
        if (!ref.isEmpty()) {
            for (State.Merchant x : st.merchants.values()) {
                if (x.approved && ref.equalsIgnoreCase(x.referralCode)) {
                    referrer = x;
                }
            }
            if (referrer == null) {
                throw new Call.Fail("The reference code is not valid.");
            }
        }
        m.businessName = name;
        m.aadhaar = aadhaar;
        m.pan = pan;
        m.aadhaarFile = c.s("AdhaarDocument_File_Name");
        m.panFile = c.s("PANDocument_File_Name");
        m.referenceCode = ref;
        m.referrer = referrer;
        m.registered = true;
        return Json.ok("Your registration is submitted. We will let you know once it is approved.");
    }

    /** Approves a registered merchant: id, machine code, token, referral code, and the referrer's bonus. */
    static void approve(State st, State.Merchant m) {
        if (m.approved) {
            return;
        }
        m.approved = true;
        m.merchantId = "XPM" + (100000 + st.nextNumber());
        m.machineCode = "XPK" + st.digits(8);
        m.referralCode = "XPM" + st.code(6);
        m.token = st.newToken(m.user, m);
        JsonArray cycles = Json.list(st.section("merchant"), "billingCycles");
        m.billingCycle = cycles.size() > 0 ? cycles.get(0).getAsString() : "";
        if (m.referrer != null) {
            double bonus = Json.number(st.setting("merchant", "referralBonus"), 0);
            State.Merchant r = m.referrer;
            r.wallet += bonus;
            r.bonusEarned += bonus;
            m.bonusToReferrer = bonus;
            st.ledger(r, "CR", bonus, "Referral bonus: " + m.businessName + " joined", m.merchantId);
            r.pendingBonus = Json.obj("bonus_title", "Referral bonus", "bonus_amount", Json.money(bonus),
                    "bonus_description", m.businessName + " joined with your code. Rs. " + Json.money(bonus)
                            + " is added to your wallet.", "bonus_image", st.setting("merchant", "bonusImage"));
        }
        st.send(m.email, "Your merchant account " + m.merchantId + " is approved.");
    }

    private JsonObject login(Call c) {
        String mobile = c.s("mobileNumber", "userName");
        State.User u = st.users.get(mobile);
        State.Merchant m = u == null ? null : st.merchants.get(u.consumerId);
        if (m == null || !m.approved) {
            throw new Call.Fail("No active merchant account is registered with this number.");
        }
        String otp = c.s("otp");
        if (otp.isEmpty()) {
            st.newOtp(mobile, "merchant login");
            return Json.ok("OTP sent to " + State.mask(mobile));
        }
        if (!otp.equals(st.otps.get(mobile))) {
            throw new Call.Fail("The OTP you entered is not valid.");
        }
        st.otps.remove(mobile);
        if (!c.s("fcmtoken").isEmpty()) {
            u.fcmToken = c.s("fcmtoken");
        }
        return Json.ok("Login successful", "token", st.newToken(u, m), "userId", m.merchantId,
                "machineCode", m.machineCode, "mobile", u.mobile, "userName", m.businessName, "state", u.stateId,
                "printerType", "", "deviceID", c.s("deviceID"), "firstName", u.firstName, "lastName", u.lastName,
                "isNewUser", false, "consumerId", u.consumerId, "mubs_enabled", false, "isTSP", false,
                "isMerchant", true, "userEmail", m.email);
    }

    // ----- wallet -----

    private double commissionTotal(State.Merchant m, String from, String to) {
        double sum = 0;
        for (State.PosOrder o : st.posOrders) {
            if (o.merchant == m && "Success".equals(o.status) && State.inRange(o.created, from, to)) {
                sum += o.commission;
            }
        }
        return sum;
    }

    private JsonObject balance(Call c) {
        State.Merchant m = c.merchant();
        JsonObject out = Json.ok("Success", "running_balance", Json.money(m.wallet),
                "merchant_commission", Json.money(commissionTotal(m, "", "")),
                "bonus_added", m.pendingBonus != null, "bonusdetails", m.pendingBonus, "checktime", State.now());
        m.pendingBonus = null;
        return out;
    }

    private JsonObject topUpRequest(Call c) {
        State.Merchant m = c.merchant();
        double amount = Json.number(c.s("transferred_amount"), 0);
        String bankTxn = c.s("bank_txn_id");
        if (amount < 1) {
            throw new Call.Fail("Please enter a valid amount.");
        }
        if (bankTxn.isEmpty()) {
            throw new Call.Fail("Please enter the bank transaction id.");
        }
        for (JsonObject t : st.topUps) {
            if (Json.text(t, "bank_txn_id").equalsIgnoreCase(bankTxn)) {
                throw new Call.Fail("A request with this bank transaction id is already submitted.");
            }
        }
        st.topUps.add(0, Json.obj("merchantid", m.merchantId,
                "txn_datetime", c.s("txn_datetime"),
                "amount_transferred", Json.money(amount),
                "bank_txn_id", bankTxn,
                "approval_status", "Pending",
                "agent_name", m.businessName,
                "agent_bank_name", c.s("agent_bankName"),
                "disapproval_reason", "",
                "approved_rejected_date", "",
                "receipt_file", c.s("fileName"),
                "requested_on", State.now()));
        return Json.ok("Your request to add Rs. " + Json.money(amount) + " is submitted for approval.");
    }

    /** Approves or rejects a pending bank-transfer top-up; an approval credits the wallet. */
    static boolean decideTopUp(State st, String bankTxnId, boolean approve, String reason) {
        for (JsonObject t : st.topUps) {
            if (Json.text(t, "bank_txn_id").equalsIgnoreCase(bankTxnId) && "Pending".equals(Json.text(t, "approval_status"))) {
                State.Merchant m = st.merchantById(Json.text(t, "merchantid"));
                t.addProperty("approval_status", approve ? "Approved" : "Rejected");
                t.addProperty("disapproval_reason", approve ? "" : reason);
                t.addProperty("approved_rejected_date", State.now());
                if (approve) {
                    double amount = Json.number(Json.str(t, "amount_transferred"), 0);
                    m.wallet += amount;
                    st.ledger(m, "CR", amount, "Wallet top-up by bank transfer", bankTxnId);
                }
                return true;
            }
        }
        return false;
    }

    private JsonObject topUpOnline(Call c) {
        State.Merchant m = c.merchant();
        double amount = Json.number(c.s("transferred_amount"), 0);
        double min = Json.number(st.setting("merchant", "minTopUp"), 1);
        if (amount < min) {
            throw new Call.Fail("Please enter an amount of at least Rs. " + Json.money(min) + ".");
        }
        State.Txn t = new State.Txn();
        t.kind = "TOPUP";
        t.user = m.user;
        t.merchant = m;
        t.billerName = "Wallet top-up";
        t.payable = Math.round(amount * 100) / 100.0;
        t.billAmount = t.payable;
        t.id = st.nextId("XW");
        st.txns.add(t);
        st.topUps.add(0, Json.obj("merchantid", m.merchantId, "txn_datetime", c.s("txn_datetime"),
                "amount_transferred", Json.money(t.payable), "bank_txn_id", t.id, "approval_status", "Initiated",
                "agent_name", m.businessName, "agent_bank_name", "Online", "disapproval_reason", "",
                "approved_rejected_date", "", "receipt_file", "", "requested_on", State.now()));
        return BillApi.checkoutAnswer(st, t, true);
    }

    private JsonObject topUpReceipt(Call c) {
        State.Merchant m = c.merchant();
        State.Txn t = BillApi.txn(st, c.q("transactionID"));
        if (t == null || t.merchant != m || !"paid".equals(t.gatewayState)) {
            throw new Call.Fail("A receipt is available for successful top-ups only.");
        }
        return Json.ok("Success", "invoiceRequestURL", st.host + "/receipts/" + t.id + ".pdf");
    }

    private JsonObject topUps(Call c) {
        State.Merchant m = c.merchant();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.topUps) {
            if (Json.text(t, "merchantid").equals(m.merchantId) && State.inRange(
                    LocalDateTime.parse(Json.text(t, "requested_on"), State.DATE_TIME), c.s("from_date"), c.s("to_date"))) {
                State.Txn online = BillApi.txn(st, Json.text(t, "bank_txn_id"));
                if (online != null && !"initiated".equals(online.gatewayState)) {
                    // an online top-up is decided by the gateway
                    boolean paid = "paid".equals(online.gatewayState);
                    t.addProperty("approval_status", paid ? "Approved" : "Rejected");
                    t.addProperty("disapproval_reason", paid ? "" : online.failReason);
                    t.addProperty("approved_rejected_date", online.settled.format(State.DATE_TIME));
                }
                rows.add(t);
            }
        }
        int page = Json.integer(c.body, 1, "offset");
        return Json.ok(rows.isEmpty() ? "No requests found" : "Success", "_txnList", State.page(rows, page, PAGE),
                "total_pages", State.pages(rows.size(), PAGE), "current_page", Math.max(page, 1),
                "account_mobileno", m.user.mobile);
    }

    private JsonObject passbook(Call c) {
        State.Merchant m = c.merchant();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : m.ledger) {
            if (State.inRange(LocalDateTime.parse(Json.text(l, "txn_date"), State.DATE_TIME), c.s("startDate"), c.s("toDate"))) {
                rows.add(l);
            }
        }
        int page = Json.integer(c.body, 1, "offset");
        JsonObject out = Json.ok(rows.isEmpty() ? "No records found" : "Success",
                "total_pages", State.pages(rows.size(), PAGE), "current_page", Math.max(page, 1),
                "running_balance", Json.money(m.wallet));
        return Json.alias(out, State.page(rows, page, PAGE), "_passbookList", "passbookList", "passbook_list", "passbooklist");
    }

    // ----- counter sales -----

    static State.PosOrder order(State st, State.Merchant m, String id) {
        for (State.PosOrder o : st.posOrders) {
            if (o.merchant == m && o.id.equalsIgnoreCase(id)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject slab(State st, String category, double amount) {
        for (JsonObject c : State.objects(st.list("commission"))) {
            if (Json.text(c, "category").equalsIgnoreCase(category)) {
                for (JsonObject row : State.objects(Json.list(c, "rows"))) {
                    if (amount >= Json.number(Json.str(row, "min"), 0) && amount <= Json.number(Json.str(row, "max"), Double.MAX_VALUE)) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    private JsonObject quote(Call c) {
        State.Merchant m = c.merchant();
        double total = Json.number(c.s("transaction_amount"), 0);
        double ccf = Json.number(c.s("bbpsccf_charge"), 0);
        JsonObject cat = st.category(c.s("servicecategoryid"));
        if (cat == null) {
            throw new Call.Fail("Please select a category.");
        }
        State.PosOrder o = new State.PosOrder();
        o.merchant = m;
        o.categoryCode = Json.text(cat, "billercategory_code");
        o.categoryName = Json.text(cat, "billercategory_name");
        o.consumerParams = c.s("consumer_params");
        o.email = c.s("consumer_email");
        o.phone = c.s("consumer_mobile");
        o.mode = c.s("transaction_mode").isEmpty() ? "Cash" : c.s("transaction_mode");
        if ("PRE".equalsIgnoreCase(o.categoryCode)) {
            List<String[]> params = State.splitParams(o.consumerParams);
            String mobile = params.isEmpty() ? "" : params.get(0)[1];
            RechargeApi.checkRecharge(st, c.s("billerName"), c.s("location"), mobile, total);
            o.billerName = Json.text(st.operator(c.s("billerName")), "ServiceProviderName");
            o.amount = total;
        } else {
            JsonObject biller = st.biller(c.s("biller_id"));
            if (biller == null) {
                throw new Call.Fail("Please select a biller.");
            }
            o.billerId = Json.text(biller, "billerId");
            o.billerName = Json.text(biller, "billerName");
            o.amount = Math.round((total - ccf) * 100) / 100.0;
            o.ccf = ccf;
            String refId = c.s("fetchapirefid");
            if (!refId.isEmpty()) {
                JsonObject f = st.fetches.get(refId);
                if (f == null || !Json.text(f, "billerId").equals(o.billerId)) {
                    throw new Call.Fail("The bill details have changed. Please fetch the bill again.");
                }
                double due = Json.number(Json.str(f, "due"), 0);
                double min = Json.number(Json.str(f, "min"), due);
                if (o.amount < min - 0.005 || o.amount > due + 0.005) {
                    throw new Call.Fail("The amount must be between Rs. " + Json.money(min) + " and Rs. " + Json.money(due) + ".");
                }
                o.refId = refId;
                o.billKey = Json.text(f, "billKey");
                o.consumerName = Json.text(f, "customerName");
            } else {
                BillApi.checkTypedAmount(biller, o.amount, false);
            }
            if (Math.abs(BillApi.ccfFor(biller, o.amount) - ccf) > 0.01) {
                throw new Call.Fail("The convenience fee has changed. Please try again.");
            }
        }
        if (o.amount < 1) {
            throw new Call.Fail("Please enter a valid amount.");
        }
        JsonObject customer = m.customers.get(o.phone);
        if (customer != null) {
            o.consumerName = (Json.text(customer, "consumer_firstname") + " " + Json.text(customer, "consumer_lastname")).trim();
        }
        o.internet = Math.round((Json.number(st.setting("merchant", "internetChargeFlat"), 0)
                + o.amount * Json.number(st.setting("merchant", "internetChargePercent"), 0) / 100) * 100) / 100.0;
        o.total = Math.round((o.amount + o.ccf + o.internet) * 100) / 100.0;
        o.id = st.nextId("XK");
        st.posOrders.add(o);
        return Json.ok("Success", "xpay_transaction_ref_id", o.id, "transaction_amount", Json.money(o.amount),
                "ccf_charges", Json.money(o.ccf), "internet_charges", Json.money(o.internet),
                "total_transaction_amount", Json.money(o.total));
    }

    private JsonObject pay(Call c) {
        State.Merchant m = c.merchant();
        State.PosOrder o = order(st, m, c.s("xpay_transaction_ref_id"));
        if (o == null) {
            throw new Call.Fail("Transaction not found.");
        }
        if (!"Quoted".equals(o.status)) {
            throw new Call.Fail("This transaction is already " + o.status.toLowerCase() + ".");
        }
        if (c.s("payment_status").equalsIgnoreCase("Cancelled")) {
            o.status = "Cancelled";
            o.state = "Cancelled";
            return Json.ok("The transaction is cancelled.", "TransactionId", o.id, "transactionstatus", "Payment Cancelled",
                    "bbpstransactionid", "", "consumerinput", firstParam(o));
        }
        o.state = "Cash_Paid";
        o.created = LocalDateTime.now();
        double debit = o.amount + o.ccf;
        boolean prepaid = "PRE".equalsIgnoreCase(o.categoryCode);
        if (m.wallet + 0.005 < debit) {
            o.status = "Unpaid";
            o.failReason = "Insufficient wallet balance. Please top up your wallet and refund the customer.";
        } else {
            m.wallet = Math.round((m.wallet - debit) * 100) / 100.0;
            st.ledger(m, "DR", debit, "Payment to " + o.billerName, o.id);
            o.status = "Success";
            o.bbpsId = (prepaid ? "OP" : "BBPS") + st.digits(10);
            JsonObject s = slab(st, o.categoryName, o.amount);
            o.commission = s == null ? 0 : Math.round((Json.number(Json.str(s, "flat"), 0)
                    + o.amount * Json.number(Json.str(s, "percent"), 0) / 100) * 100) / 100.0;
            if (o.billKey != null) {
                st.outstanding.computeIfPresent(o.billKey, (k, v) -> Math.max(0, Math.round((v - o.amount) * 100) / 100.0));
            }
        }
        boolean ok = "Success".equals(o.status);
        return Json.ok(ok ? "Payment successful" : o.failReason,
                "paymentMode", o.mode,
                "paymentDate", o.created.format(State.DATE_TIME),
                "TransactionId", o.id,
                "mainTransactionId", o.id,
                "transactionrefno", o.refId,
                "category", o.categoryName,
                "amount", Json.money(o.amount),
                "transactionamount", Json.money(o.amount),
                "totalServiceCharge", Json.money(o.ccf + o.internet),
                "totalamount", Json.money(o.total),
                "totalAmount", Json.money(o.total),
                "transactionstatus", ok ? "Payment Success" : "Payment Failed",
                "paymentSuccess", ok,
                "bbpstransactionid", prepaid ? "prepaid" : o.bbpsId,
                "consumerinput", firstParam(o),
                "consumername", o.consumerName,
                "consumerphonenumber", o.phone,
                "conusmerEmail", o.email,
                "provider", o.billerName,
                "discounted_amt", "0.00",
                "slogan_two", ok ? "Thank you for paying at our counter." : "");
    }

    private static String firstParam(State.PosOrder o) {
        List<String[]> params = State.splitParams(o.consumerParams);
        return params.isEmpty() ? "Consumer:" + o.phone : params.get(0)[0] + ":" + params.get(0)[1];
    }

    /** One PosOrderHistory row. */
    static JsonObject row(State.PosOrder o) {
        return Json.obj("xpay_txn_id", o.id,
                "merchant_ref_no", o.refId,
                "bbps_txn_id", o.bbpsId,
                "consumer_id", o.phone,
                "consumer_name", o.consumerName,
                "consumer_email", o.email,
                "consumer_phone", o.phone,
                "consumer_service_type", o.categoryName,
                "consumer_service_operatorname", o.billerName,
                "consumer_paramter", o.consumerParams,
                "txn_status_name", o.status,
                "txn_state_name", o.state,
                "txn_date", o.created.format(State.DATE_TIME),
                "transaction_amount", Json.money(o.amount),
                "total_amount_paid", Json.money(o.total),
                "txn_mode", o.mode,
                "failReason", o.failReason);
    }

    private static JsonObject orderList(String msg, List<JsonObject> rows, int totalPages, int page) {
        JsonObject out = Json.ok(msg, "total_pages", totalPages, "current_page", Math.max(page, 1));
        return Json.alias(out, rows, "posOrderHistory", "_posOrderHistory", "pos_order_history", "posorderhistory");
    }

    private JsonObject orders(Call c) {
        State.Merchant m = c.merchant();
        String category = c.s("service_category");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = st.posOrders.size() - 1; i >= 0; i--) {
            State.PosOrder o = st.posOrders.get(i);
            if (o.merchant == m && !"Quoted".equals(o.status)
                    && (category.isEmpty() || o.categoryName.equalsIgnoreCase(category) || o.categoryCode.equalsIgnoreCase(category))
                    && State.inRange(o.created, c.s("from_date"), c.s("to_date"))) {
                rows.add(row(o));
            }
        }
        int page = Json.integer(c.body, 1, "offset");
        return orderList(rows.isEmpty() ? "No transactions found" : "Success", State.page(rows, page, PAGE),
                State.pages(rows.size(), PAGE), page);
    }

    private JsonObject orderDetails(Call c) {
        State.Merchant m = c.merchant();
        State.PosOrder o = order(st, m, c.q("transactionID"));
        if (o == null || "Quoted".equals(o.status)) {
            throw new Call.Fail("Transaction not found.");
        }
        return orderList("Success", Collections.singletonList(row(o)), 1, 1);
    }

    private JsonObject refund(Call c) {
        State.Merchant m = c.merchant();
        State.PosOrder o = order(st, m, c.q("xpay_txn_id"));
        if (o == null || !"Cash_Paid".equals(o.state) || !"Unpaid".equals(o.status)) {
            throw new Call.Fail("Only unpaid cash transactions can be refunded.");
        }
        o.status = "Refunded";
        o.state = "Refunded";
        return Json.ok("The refund of Rs. " + Json.money(o.total) + " is recorded. Please return the cash to the customer.");
    }

    /** A receipt for a paid counter sale or a paid online top-up; null if there is none. */
    static List<String> receiptLines(State st, String id) {
        for (State.PosOrder o : st.posOrders) {
            if (o.id.equalsIgnoreCase(id) && "Success".equals(o.status)) {
                List<String> lines = new ArrayList<>();
                lines.add("Payment receipt");
                lines.add("Transaction id: " + o.id);
                lines.add("Date: " + o.created.format(State.DATE_TIME));
                lines.add("Biller: " + o.billerName + " (" + o.categoryName + ")");
                lines.add("Consumer: " + o.consumerParams.replace("~", ", "));
                lines.add("Bill amount: Rs. " + Json.money(o.amount));
                lines.add("Service charge: Rs. " + Json.money(o.ccf));
                lines.add("Internet charge: Rs. " + Json.money(o.internet));
                lines.add("Total paid: Rs. " + Json.money(o.total));
                lines.add("Reference: " + o.bbpsId);
                lines.add("Paid at: " + o.merchant.businessName + " (" + o.merchant.machineCode + ")");
                return lines;
            }
        }
        State.Txn t = BillApi.txn(st, id);
        if (t != null && "TOPUP".equals(t.kind) && "paid".equals(t.gatewayState)) {
            List<String> lines = new ArrayList<>();
            lines.add("Wallet top-up receipt");
            lines.add("Transaction id: " + t.id);
            lines.add("Date: " + t.settled.format(State.DATE_TIME));
            lines.add("Merchant: " + t.merchant.businessName + " (" + t.merchant.merchantId + ")");
            lines.add("Amount: Rs. " + Json.money(t.payable));
            return lines;
        }
        return null;
    }

    /** The merchant's record of a POS customer's details (UpdateUserProfile with a merchant token). */
    static JsonObject saveCustomer(State.Merchant m, Call c) {
        String mobile = c.s("moblenumber");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            throw new Call.Fail("Please enter the customer's 10 digit mobile number.");
        }
        if (c.s("consumer_firstname").isEmpty()) {
            throw new Call.Fail("Please enter the customer's name.");
        }
        String email = c.s("consumeremail");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Call.Fail("Please enter a valid e-mail address.");
        }
        m.customers.put(mobile, Json.obj("moblenumber", mobile, "consumer_firstname", c.s("consumer_firstname"),
                "consumer_lastname", c.s("consumer_lastname"), "consumeremail", email));
        return Json.ok("The customer details are saved.");
    }

    // ----- reports and earnings -----

    private JsonObject report(Call c, String date, boolean month) {
        State.Merchant m = c.merchant();
        LocalDate day = State.parseDate(date);
        if (day == null && month) {
            try {
                day = YearMonth.parse(date.trim()).atDay(1);
            } catch (RuntimeException ignored) {
                day = null;
            }
        }
        if (day == null) {
            day = LocalDate.now();
        }
        int[] count = new int[3];
        double[] sum = new double[3];
        double charged = 0;
        double cash = 0;
        double online = 0;
        for (State.PosOrder o : st.posOrders) {
            LocalDate d = o.created.toLocalDate();
            boolean same = month ? YearMonth.from(d).equals(YearMonth.from(day)) : d.equals(day);
            if (o.merchant != m || !same || "Quoted".equals(o.status) || "Cancelled".equals(o.status)) {
                continue;
            }
            int k = "Success".equals(o.status) ? 0 : "Unpaid".equals(o.status) || "Refunded".equals(o.status) ? 1 : 2;
            count[k]++;
            sum[k] += o.total;
            charged += o.total;
            if (o.mode.equalsIgnoreCase("Cash") || o.mode.equalsIgnoreCase("MW")) { // MW: the app's counter sale
                cash += o.total;
            } else {
                online += o.total;
            }
        }
        JsonObject dcr = Json.obj(
                "total_successful_transaction", String.valueOf(count[0]),
                "total_failed_transaction", String.valueOf(count[1]),
                "total_pending_transaction", String.valueOf(count[2]),
                "total_successful_payment_amount", Json.money(sum[0]),
                "total_failed_payment_amount", Json.money(sum[1]),
                "total_pending_payment_amount", Json.money(sum[2]),
                "bill_amount_charged", Json.money(charged),
                "bill_amount_paid_cash", Json.money(cash),
                "bill_amount_paid_online", Json.money(online),
                "total_amount_paid", Json.money(cash + online),
                "total_amount", Json.money(charged),
                "payment_type", "Cash");
        // the cash taken, counted out in the largest notes and coins
        String[] names = {"two_thousand_note", "one_thousand_note", "five_hundred_note", "two_hundred_note", "hundred_note",
                "fifty_note", "twenty_note", "ten_note", "five_coin", "two_coin", "one_coin"};
        int[] values = {2000, 0, 500, 200, 100, 50, 20, 10, 5, 2, 1};
        long left = Math.round(cash);
        long notes = 0;
        for (int i = 0; i < names.length; i++) {
            long n = values[i] == 0 ? 0 : left / values[i];
            left -= n * values[i];
            notes += values[i] >= 10 ? n * values[i] : 0;
            dcr.addProperty(names[i], String.valueOf(n * values[i]));
            dcr.addProperty(names[i] + "_count", String.valueOf(n));
        }
        dcr.addProperty("total_note_paid", String.valueOf(notes));
        dcr.addProperty("total_coin_paid", String.valueOf(Math.round(cash) - notes));
        return Json.ok("Success", "posDCRMoneyCountList", dcr);
    }

    private JsonObject earningFor(State.Merchant m, String category, String from, String to, int order, String logo) {
        LocalDate today = LocalDate.now();
        double todayTxn = 0;
        double todayEarn = 0;
        double monthTxn = 0;
        double monthEarn = 0;
        double totalTxn = 0;
        double totalEarn = 0;
        for (State.PosOrder o : st.posOrders) {
            if (o.merchant != m || !"Success".equals(o.status) || !o.categoryName.equalsIgnoreCase(category)) {
                continue;
            }
            LocalDate d = o.created.toLocalDate();
            // With a period chosen, the app labels the "today" figures as that period's.
            if (from.isEmpty() && to.isEmpty() ? d.equals(today) : State.inRange(o.created, from, to)) {
                todayTxn += o.amount;
                todayEarn += o.commission;
            }
            if (YearMonth.from(d).equals(YearMonth.from(today))) {
                monthTxn += o.amount;
                monthEarn += o.commission;
            }
            totalTxn += o.amount;
            totalEarn += o.commission;
        }
        return Json.obj("CategoryName", category, "imageUrl", logo, "displayOrder", String.valueOf(order),
                "todayTxnAmount", Json.money(todayTxn), "todayEarningAmount", Json.money(todayEarn),
                "totalTxnAmount", Json.money(totalTxn), "totalEarningAmount", Json.money(totalEarn),
                "_dailyMonthlyEarning", Json.obj("today_Txn_amount", Json.money(todayTxn),
                        "today_earning_amount", Json.money(todayEarn), "month_Txn_amount", Json.money(monthTxn),
                        "month_earning_amount", Json.money(monthEarn)));
    }

    private State.Merchant agent(Call c, String agentId) {
        State.Merchant m = c.merchant();
        if (!agentId.isEmpty() && !agentId.equalsIgnoreCase(m.merchantId)) {
            throw new Call.Fail("You can see your own earnings only.");
        }
        return m;
    }

    private int successCount(State.Merchant m, String from, String to) {
        int n = 0;
        for (State.PosOrder o : st.posOrders) {
            if (o.merchant == m && "Success".equals(o.status) && State.inRange(o.created, from, to)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject categoryEarnings(Call c) {
        State.Merchant m = agent(c, c.q("agent_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cat : State.objects(st.list("categories"))) {
            if (!Json.text(cat, "servicecategory_code").isEmpty() && !Json.text(cat, "merchant").equals("false")) {
                rows.add(earningFor(m, Json.text(cat, "billercategory_name"), "", "", rows.size() + 1,
                        Json.text(cat, "billercategory_applogo_path")));
            }
        }
        int n = successCount(m, "", "");
        return Json.ok("Success", "CategoryEarningList", rows, "totalTransaction", String.valueOf(n),
                "totalTransactionCount", String.valueOf(n), "merchant_commission", Json.money(commissionTotal(m, "", "")));
    }

    private JsonObject categoryEarning(Call c) {
        State.Merchant m = agent(c, c.s("agent_id"));
        JsonObject cat = st.category(c.s("biller_name"));
        if (cat == null) {
            throw new Call.Fail("Please select a category.");
        }
        return Json.ok("Success", "CategoryEarning", earningFor(m, Json.text(cat, "billercategory_name"),
                c.s("fromDate"), c.s("toDate"), 1, Json.text(cat, "billercategory_applogo_path")));
    }

    private JsonObject commissionTabs(Call c) {
        c.merchant();
        List<String> tabs = new ArrayList<>();
        for (JsonObject cat : State.objects(st.list("commission"))) {
            tabs.add(Json.text(cat, "category"));
        }
        return Json.ok("Success", "dropdownList", tabs);
    }

    private JsonObject slabs(Call c) {
        c.merchant();
        String category = c.q("categoryName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cat : State.objects(st.list("commission"))) {
            if (Json.text(cat, "category").equalsIgnoreCase(category)) {
                for (JsonObject row : State.objects(Json.list(cat, "rows"))) {
                    rows.add(Json.obj("name", Json.text(row, "name"), "range", Json.text(row, "range"),
                            "calculation", Json.text(row, "calculation"), "isPopUp", Json.list(row, "levels").size() > 0));
                }
            }
        }
        if (rows.isEmpty()) {
            throw new Call.Fail("No commission slabs for this category.");
        }
        return Json.ok("Success", "CategorySlabCommisionList", rows);
    }

    private JsonObject slabLevels(Call c) {
        c.merchant();
        String name = c.q("BillercategoryName");
        for (JsonObject cat : State.objects(st.list("commission"))) {
            for (JsonObject row : State.objects(Json.list(cat, "rows"))) {
                if (Json.text(row, "name").equalsIgnoreCase(name)) {
                    return Json.ok("Success", "billerSlabCommisionList", Json.list(row, "levels"));
                }
            }
        }
        throw new Call.Fail("No commission levels for this slab.");
    }

    private JsonObject setBillingCycle(Call c) {
        State.Merchant m = c.merchant();
        String cycle = c.q("cycle");
        for (String known : Json.GSON.fromJson(Json.list(st.section("merchant"), "billingCycles"), String[].class)) {
            if (known.equalsIgnoreCase(cycle)) {
                m.billingCycle = known;
                return Json.ok("Your billing cycle is set to " + known + ".");
            }
        }
        throw new Call.Fail("Please select a billing cycle.");
    }

    private JsonObject earnings(Call c) {
        State.Merchant m = c.merchant();
        String from = c.q("fromdate");
        String to = c.q("todate");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = st.posOrders.size() - 1; i >= 0; i--) {
            State.PosOrder o = st.posOrders.get(i);
            if (o.merchant == m && "Success".equals(o.status) && State.inRange(o.created, from, to)) {
                rows.add(Json.obj("txn_id", o.id, "operator_name", o.billerName, "txn_amount", Json.money(o.amount),
                        "commission", Json.money(o.commission), "txn_date", o.created.format(State.DATE_TIME)));
            }
        }
        return Json.ok(rows.isEmpty() ? "No earnings in this period" : "Success", "commssionList", rows,
                "merchant_commission", Json.money(commissionTotal(m, from, to)),
                "totalTransaction", String.valueOf(rows.size()), "totalTransactionCount", String.valueOf(rows.size()));
    }

    private JsonObject profile(Call c) {
        State.Merchant m = c.merchant();
        State.User u = m.user;
        JsonObject country = st.lookup("countries", "Country_Code2", u.countryId);
        JsonObject state = st.lookup("states", "State_Code", u.stateId);
        return Json.ok("Success", "agent_id", m.merchantId, "agent_name", m.businessName, "agent_email", m.email,
                "agent_phone", u.mobile, "agent_address", (u.address1 + " " + u.address2).trim(), "agent_city", u.city,
                "agent_state", state == null ? u.stateId : Json.text(state, "State_Name"),
                "agent_country", country == null ? u.countryId : Json.text(country, "Country_name"),
                "bank_name", "", "bank_account_no", "", "bank_ifsc_code", "",
                "adhar_card_no", "XXXXXXXX" + m.aadhaar.substring(8), "pan_card_no", m.pan,
                "wallet_running_balance", Json.money(m.wallet), "xpay_pos_id", m.machineCode);
    }

    private JsonObject node(State.Merchant m, int depth) {
        List<JsonObject> children = new ArrayList<>();
        if (depth < 3) {
            for (State.Merchant x : st.merchants.values()) {
                if (x.referrer == m && x.approved) {
                    children.add(node(x, depth + 1));
                }
            }
        }
        return Json.obj("ID", m.merchantId, "Name", m.businessName, "Total_Amount", Json.money(m.bonusEarned),
                "Refer_To_Amount", Json.money(m.bonusToReferrer), "ChildrenList", children);
    }

    private JsonObject targets(Call c) {
        State.Merchant m = agent(c, c.q("agent_id"));
        List<JsonObject> rows = new ArrayList<>();
        YearMonth now = YearMonth.now();
        for (JsonObject t : State.objects(st.list("targets"))) {
            int count = 0;
            for (State.PosOrder o : st.posOrders) {
                if (o.merchant == m && "Success".equals(o.status) && YearMonth.from(o.created).equals(now)
                        && o.categoryName.equalsIgnoreCase(Json.text(t, "category"))) {
                    count++;
                }
            }
            rows.add(Json.obj("Icon_url", Json.text(t, "Icon_url"), "image_url", Json.text(t, "image_url"),
                    "TxnRange", Json.text(t, "TxnRange"), "Shortdiscription", Json.text(t, "Shortdiscription"),
                    "longdiscription", Json.text(t, "longdiscription"), "terms_condition", Json.text(t, "terms_condition"),
                    "is_target_finished", count >= Json.integer(t, 1, "targetCount")));
        }
        return Json.ok("Success", "merchantTargetList", rows);
    }
}
