package xpaybackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Backend stand-in for this app's tests and start: BBPS complaints (types, participation types,
 * dispositions, register, status, history) and help-desk tickets (lookups, create, edit, list,
 * details, comments).
 */
final class SupportApi {

    private static final int PAGE = 10;

    private final State st;

    SupportApi(State st) {
        this.st = st;
    }

    void register(Call.Router r) {
        r.post("XPAYBBPS/LoadComplaintType", c -> Json.ok("Success", "ComplaintTypes", st.list("complaintTypes")));
        r.post("XPAYBBPS/LoadParticipationType", this::participationTypes);
        r.post("XPAYBBPS/LoadDispositionList", this::dispositions);
        r.post("XPAYBBPS/RegisterBBPSComplaint", this::registerComplaint);
        r.post("XPAYBBPS/BBPSComplaintStatus", this::complaintStatus);
        r.post("XPAYBBPS/BBPSComplaintHistory", this::complaintHistory);
        r.get("Consumer_Support/LoadCategory", c -> Json.ok("Success", "_categorylist", helpdesk("categories")));
        r.post("Consumer_Support/LoadSubCategory", this::subCategories);
        r.get("Consumer_Support/LoadSupportStatus", c -> Json.ok("Success", "_statuslist", helpdesk("statuses")));
        r.get("Consumer_Support/LoadPriority", c -> Json.ok("Success", "_prioritylist", helpdesk("priorities")));
        r.post("Consumer_Support/ListConsumerHelpDesk", this::tickets);
        r.get("Consumer_Support/GetConsumerHelpDesk", this::ticket);
        r.post("Consumer_Support/UpdateConsumerHelpDesk", this::saveTicket);
        r.post("Consumer_Support/UpdateConsumerHelpDeskComments", this::comment);
    }

    // ----- BBPS complaints -----

    private JsonObject participationTypes(Call c) {
        String type = c.q("ComplaintTypeId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : State.objects(st.list("participationTypes"))) {
            if (Json.text(p, "complaintTypeId").equals(type)) {
                out.add(Json.obj("participation_type_id", Json.text(p, "participation_type_id"),
                        "participation_type_name", Json.text(p, "participation_type_name")));
            }
        }
        return Json.ok(out.isEmpty() ? "No participation types" : "Success", "ParticipationTypes", out);
    }

    private List<JsonObject> dispositionsOf(String participationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : State.objects(st.list("dispositions"))) {
            if (Json.text(d, "participation_type_id").equals(participationId)) {
                out.add(d);
            }
        }
        return out;
    }

    private JsonObject dispositions(Call c) {
        List<JsonObject> out = dispositionsOf(c.q("ParticiptionTypeId"));
        return Json.ok(out.isEmpty() ? "No service reasons" : "Success", "DispositionList", out);
    }

    private JsonObject complaintResp(JsonObject cmp) {
        List<JsonObject> txns = new ArrayList<>();
        State.Txn t = BillApi.txn(st, Json.text(cmp, "trxn_ref_id"));
        if (t != null) {
            txns.add(Json.obj("txnReferenceId", t.id, "amount", Json.money(t.payable), "txnDate",
                    t.created.format(State.DATE_TIME), "agentId", "", "billerId", t.billerId, "txnStatus", State.paymentStatus(t)));
        }
        return Json.obj("msgId", Json.text(cmp, "msgId"),
                "complaintId", Json.text(cmp, "complaint_ref_id"),
                "complaintStatus", Json.text(cmp, "ComplaintStatus"),
                "assigned", Json.text(cmp, "complaintAssigned"),
                "openComplaint", "RESOLVED".equals(Json.text(cmp, "ComplaintStatus")) ? "N" : "Y",
                "responseCode", "000",
                "responseReason", "SUCCESS",
                "txnList", txns);
    }

    private JsonObject registerComplaint(Call c) {
        State.User u = c.user();
        JsonObject req = Json.child(c.body, "complainReq");
        String typeName = Json.text(req, "complaintType");
        JsonObject type = st.lookup("complaintTypes", "complaint_type_name", typeName);
        if (type == null) {
            throw new Call.Fail("Please select a complaint type.");
        }
        String description = Json.text(req, "description");
        if (description.isEmpty()) {
            throw new Call.Fail("Please describe the complaint.");
        }
        String participation = Json.text(req, "participationType");
        String txnId = Json.text(req, "txnReferenceId");
        String assigned;
        String billerId = Json.text(req, "billerId");
        String disposition = Json.text(req, "disposition");
        if (!txnId.isEmpty()) {
            State.Txn t = BillApi.txn(st, txnId);
            if (t == null || t.user != u) {
                throw new Call.Fail("Please select one of your transactions.");
            }
            participation = participation.isEmpty() ? "Transaction" : participation;
            billerId = t.billerId;
            assigned = t.billerName;
        } else {
            JsonObject p = st.lookup("participationTypes", "participation_type_name", participation);
            if (p == null || !Json.text(p, "complaintTypeId").equals(Json.text(type, "complaint_type_id"))) {
                throw new Call.Fail("Please select who the complaint is about.");
            }
            boolean known = false;
            for (JsonObject d : dispositionsOf(Json.text(p, "participation_type_id"))) {
                known |= Json.text(d, "service_reason_name").equalsIgnoreCase(disposition);
            }
            if (!known) {
                throw new Call.Fail("Please select a service reason.");
            }
            if (participation.equalsIgnoreCase("Agent")) {
                if (Json.text(req, "agentId").isEmpty()) {
                    throw new Call.Fail("Please enter the agent id.");
                }
                assigned = "Agent " + Json.text(req, "agentId");
            } else {
                JsonObject b = st.biller(billerId);
                if (b == null) {
                    throw new Call.Fail("Please select a biller.");
                }
                assigned = participation.equalsIgnoreCase("System") ? "BBPS operations" : Json.text(b, "billerName");
            }
        }
        String id = st.nextId("CMP");
        JsonObject cmp = Json.obj("complaint_ref_id", id,
                "msgId", "MSG" + st.digits(8),
                "consumerId", u.consumerId,
                "mobile", Json.text(req, "mobile").isEmpty() ? u.mobile : Json.text(req, "mobile"),
                "complaint_type", Json.text(type, "complaint_type_name"),
                "request_type", participation,
                "description", description,
                "disposition", disposition,
                "trxn_ref_id", txnId,
                "billerId", billerId,
                "category", Json.text(req, "category"),
                "agentId", Json.text(req, "agentId"),
                "requested_on", LocalDateTime.now().format(State.ISO),
                "ComplaintStatus", "ASSIGNED",
                "complaintAssigned", assigned);
        st.complaints.add(cmp);
        return Json.ok("Your complaint is registered. Complaint id: " + id,
                "response", Json.obj("txnStatusComplainResp", complaintResp(cmp), "txnId", txnId),
                "list", new JsonArray());
    }

    private List<JsonObject> ownComplaints(State.User u, JsonObject req) {
        String id = Json.text(req, "complaintId");
        String mobile = Json.text(req, "mobile");
        String type = Json.text(req, "complaintType");
        List<JsonObject> out = new ArrayList<>();
        for (int i = st.complaints.size() - 1; i >= 0; i--) {
            JsonObject cmp = st.complaints.get(i);
            if (Json.text(cmp, "consumerId").equals(u.consumerId)
                    && (id.isEmpty() || Json.text(cmp, "complaint_ref_id").equalsIgnoreCase(id)
                    || Json.text(cmp, "trxn_ref_id").equalsIgnoreCase(id))
                    && (mobile.isEmpty() || Json.text(cmp, "mobile").equals(mobile))
                    && (type.isEmpty() || Json.text(cmp, "complaint_type").equalsIgnoreCase(type))) {
                out.add(cmp);
            }
        }
        return out;
    }

    private JsonObject complaintStatus(Call c) {
        JsonObject req = Json.child(c.body, "complainReq");
        if (Json.text(req, "complaintId").isEmpty()) {
            throw new Call.Fail("Please enter the complaint id.");
        }
        List<JsonObject> found = ownComplaints(c.user(), req);
        if (found.isEmpty()) {
            throw new Call.Fail("No complaint was found with this id.");
        }
        JsonObject cmp = found.get(0);
        return Json.ok("Complaint status: " + Json.text(cmp, "ComplaintStatus"),
                "response", Json.obj("txnStatusComplainResp", complaintResp(cmp), "txnId", Json.text(cmp, "trxn_ref_id")),
                "list", Collections.singletonList(historyRow(cmp)));
    }

    private static JsonObject historyRow(JsonObject cmp) {
        return Json.obj("complaint_ref_id", Json.text(cmp, "complaint_ref_id"),
                "complaint_type", Json.text(cmp, "complaint_type"),
                "request_type", Json.text(cmp, "request_type"),
                "description", Json.text(cmp, "description"),
                "trxn_ref_id", Json.text(cmp, "trxn_ref_id"),
                "requested_on", Json.text(cmp, "requested_on"),
                "ComplaintStatus", Json.text(cmp, "ComplaintStatus"),
                "complaintAssigned", Json.text(cmp, "complaintAssigned"));
    }

    private JsonObject complaintHistory(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cmp : ownComplaints(c.user(), Json.child(c.body, "complainReq"))) {
            rows.add(historyRow(cmp));
        }
        return Json.ok(rows.isEmpty() ? "No complaints found" : "Success", "list", rows);
    }

    // ----- help desk -----

    private JsonArray helpdesk(String list) {
        return Json.list(st.section("helpdesk"), list);
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonObject o : State.objects(helpdesk(list))) {
            if (Json.text(o, key).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject subCategories(Call c) {
        String category = c.q("CategoryId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : State.objects(helpdesk("subcategories"))) {
            if (Json.text(s, "category_id").equals(category)) {
                out.add(s);
            }
        }
        return Json.ok(out.isEmpty() ? "No sub categories" : "Success", "_subcategorylist", out);
    }

    private JsonObject ownTicket(State.User u, String id) {
        for (JsonObject t : st.tickets) {
            if (Json.text(t, "support_id").equals(id) && Json.text(t, "consumer_id").equals(u.consumerId)) {
                return t;
            }
        }
        throw new Call.Fail("Ticket not found.");
    }

    private JsonObject tickets(Call c) {
        State.User u = c.user();
        String category = c.s("categoryid");
        String sub = c.s("subcategoryid");
        String status = c.s("statusId");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = st.tickets.size() - 1; i >= 0; i--) {
            JsonObject t = st.tickets.get(i);
            if (Json.text(t, "consumer_id").equals(u.consumerId)
                    && (category.isEmpty() || Json.text(t, "category_id").equals(category))
                    && (sub.isEmpty() || Json.text(t, "subcategory_id").equals(sub))
                    && (status.isEmpty() || Json.text(t, "status_id").equals(status))
                    && State.inRange(LocalDateTime.parse(Json.text(t, "support_date"), State.DATE_TIME),
                    c.s("startDate"), c.s("endDate"))) {
                rows.add(t);
            }
        }
        int page = Json.integer(c.body, 1, "current_page");
        return Json.ok(rows.isEmpty() ? "No tickets found" : "Success", "_consumerData", State.page(rows, page, PAGE),
                "total_pages", State.pages(rows.size(), PAGE), "current_page", Math.max(page, 1));
    }

    private JsonObject ticket(Call c) {
        return Json.ok("Success", "_consumerData", ownTicket(c.user(), c.q("ID")));
    }

    private void setCategory(JsonObject t, String categoryId, String subId) {
        JsonObject cat = find("categories", "category_id", categoryId);
        if (cat == null) {
            throw new Call.Fail("Please select a category.");
        }
        JsonObject sub = find("subcategories", "subcategory_id", subId);
        if (sub == null || !Json.text(sub, "category_id").equals(categoryId)) {
            sub = null;
            for (JsonObject s : State.objects(helpdesk("subcategories"))) {
                if (sub == null && Json.text(s, "category_id").equals(categoryId) && subId.isEmpty()) {
                    sub = s;
                }
            }
            if (sub == null) {
                throw new Call.Fail("Please select a sub category.");
            }
        }
        t.addProperty("category_id", categoryId);
        t.addProperty("category_name", Json.text(cat, "category_name"));
        t.addProperty("subcategory_id", Json.text(sub, "subcategory_id"));
        t.addProperty("subcategory_name", Json.text(sub, "subcategory_name"));
    }

    private void setPriority(JsonObject t, String priorityId) {
        JsonObject p = find("priorities", "priority_id", priorityId);
        if (p == null) {
            throw new Call.Fail("Please select a priority.");
        }
        t.addProperty("priority_id", priorityId);
        t.addProperty("priority_name", Json.text(p, "priority_name"));
    }

    private void setStatus(JsonObject t, String statusId) {
        JsonObject s = find("statuses", "status_id", statusId);
        if (s == null) {
            throw new Call.Fail("Please select a status.");
        }
        t.addProperty("status_id", statusId);
        t.addProperty("status_name", Json.text(s, "status_name"));
    }

    private void log(JsonObject t, String comment, String by) {
        JsonArray logs = t.getAsJsonArray("_supportlogslist");
        String now = State.now();
        logs.add(Json.obj("support_logs_id", String.valueOf(st.nextNumber()),
                "support_id", Json.text(t, "support_id"),
                "support_logs_comments", comment,
                "support_logs_date", now,
                "support_logs_created_date", now,
                "support_logs_created_by", by,
                "comments_by", by,
                "support_logs_isactive", true,
                "support_logs_isvisible", true));
    }

    private JsonObject saveTicket(Call c) {
        State.Session s = c.session();
        State.User u = c.user();
        String by = s.merchant != null && !s.merchant.businessName.isEmpty() ? s.merchant.businessName : u.name();
        String txn = c.s("Transaction_number");
        if (!txn.isEmpty() && (s.merchant != null ? MerchantApi.order(st, s.merchant, txn) == null
                : BillApi.txn(st, txn) == null || BillApi.txn(st, txn).user != u)) {
            throw new Call.Fail("Please select one of your transactions.");
        }
        int imageBytes;
        try {
            imageBytes = Base64.getMimeDecoder().decode(c.s("imageFileStream")).length;
        } catch (IllegalArgumentException e) {
            throw new Call.Fail("The attached image could not be read.");
        }
        String supportId = c.s("support_id");
        if (!supportId.isEmpty() && !supportId.equals("0")) {
            JsonObject t = ownTicket(u, supportId);
            if (!c.s("category_id").isEmpty()) {
                setCategory(t, c.s("category_id"), c.s("subcategory_id"));
            }
            if (!c.s("priority_id").isEmpty()) {
                setPriority(t, c.s("priority_id"));
            }
            for (String k : new String[]{"support_subject", "support_message", "Transaction_number", "imageFileName"}) {
                if (!c.s(k).isEmpty()) {
                    t.addProperty(k, c.s(k));
                }
            }
            if (imageBytes > 0) {
                t.addProperty("imageBytes", imageBytes);
            }
            log(t, "Ticket details updated", by);
            return Json.ok("Your ticket " + supportId + " is updated.");
        }
        String message = c.s("support_message");
        if (message.isEmpty()) {
            throw new Call.Fail("Please describe your issue.");
        }
        JsonObject t = Json.obj("support_id", String.valueOf(st.nextNumber()),
                "consumer_id", u.consumerId,
                "Transaction_number", txn,
                "support_subject", c.s("support_subject").isEmpty() ? (txn.isEmpty() ? "Support request"
                        : "Issue with transaction " + txn) : c.s("support_subject"),
                "support_message", message,
                "support_date", State.now(),
                "imageFileName", c.s("imageFileName"),
                "imageBytes", imageBytes,
                "raised_by", by,
                "assigned_name", Json.text(st.section("helpdesk"), "assignee"),
                "role_name", Json.text(st.section("helpdesk"), "assigneeRole"),
                "source", c.s("source"),
                "merchantid", s.merchant == null ? "" : s.merchant.merchantId,
                "_supportlogslist", new JsonArray());
        String category = c.s("category_id");
        setCategory(t, category.isEmpty() ? Json.text(st.section("helpdesk"), "defaultCategory") : category,
                c.s("subcategory_id"));
        setPriority(t, c.s("priority_id").isEmpty() ? "1" : c.s("priority_id"));
        setStatus(t, "1");
        log(t, "Ticket created", by);
        st.tickets.add(t);
        return Json.ok("Your ticket " + Json.text(t, "support_id") + " is created. Our team will get back to you soon.",
                "_consumerData", Collections.singletonList(t));
    }

    private JsonObject comment(Call c) {
        State.Session s = c.session();
        State.User u = c.user();
        JsonObject t = ownTicket(u, c.s("support_id"));
        String comment = c.s("support_logs_comments");
        if (comment.isEmpty()) {
            throw new Call.Fail("Please enter a comment.");
        }
        if (!c.s("status_id").isEmpty()) {
            setStatus(t, c.s("status_id"));
        }
        log(t, comment, s.merchant != null && !s.merchant.businessName.isEmpty() ? s.merchant.businessName : u.name());
        return Json.ok("Your comment is added.");
    }
}
