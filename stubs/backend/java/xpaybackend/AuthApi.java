package xpaybackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in for this app's tests and start: login by OTP, social sign-in, referral codes,
 * device details, app version, profile, e-mail verification, KYC, countries and states, contacts
 * and feedback.
 */
final class AuthApi {

    private final State st;

    AuthApi(State st) {
        this.st = st;
    }

    void register(Call.Router r) {
        r.post("Login/UserLogin", this::sendOtp);
        r.post("Login/ResenOTP", this::sendOtp);
        r.post("Login/OTPValidate", this::validateOtp);
        r.post("Login/VerifySocialMediaUser", this::socialUser);
        r.post("Login/ValidateReferCode", this::validateReferCode);
        r.post("UserProfile/UpdateDeviceDetails", this::deviceDetails);
        r.post("UserProfile/getApplicationVersion", this::appVersion);
        r.get("UserProfile/UserProfileDetails", this::profile);
        r.post("UserProfile/UpdateUserProfile", this::updateProfile);
        r.post("UserProfile/VerifyEmail", this::verifyEmail);
        r.get("UserProfile/UserKYCDocument", this::kycStatus);
        r.post("UserProfile/LoadDocumentTypes", c -> Json.ok("Success", "_documentTypes", st.list("documentTypes")));
        r.post("UserProfile/UploadKYCDocument", this::uploadKyc);
        r.post("UserProfile/LoadCountry", c -> Json.ok("Success", "_countries", st.list("countries")));
        r.post("UserProfile/LoadStates", this::states);
        r.post("UserProfile/SmartContactmethod", this::contacts);
        r.post("Feedback/CreateFeedback", this::feedback);
    }

    private String mobile(Call c) {
        String mobile = c.s("mobileNumber", "mobile", "mobileNo", "moblenumber");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            throw new Call.Fail("Please enter a valid 10 digit mobile number.");
        }
        return mobile;
    }

    private JsonObject sendOtp(Call c) {
        String mobile = mobile(c);
        st.newOtp(mobile, "login");
        boolean isNew = !st.users.containsKey(mobile);
        return Json.ok("OTP sent to " + State.mask(mobile), "isNewUser", isNew);
    }

    private JsonObject validateOtp(Call c) {
        String mobile = mobile(c);
        String otp = c.s("otp");
        String expected = st.otps.get(mobile);
        if (expected == null) {
            throw new Call.Fail("Please request an OTP first.");
        }
        if (!expected.equals(otp)) {
            throw new Call.Fail("The OTP you entered is not valid.");
        }
        String referCode = c.s("referCode", "referralCode", "refCode");
        State.User referrer = null;
        boolean isNew = !st.users.containsKey(mobile);
        if (isNew && !referCode.isEmpty()) {
            referrer = st.userByReferral(referCode);
            if (referrer == null) {
                throw new Call.Fail("The referral code is not valid.");
            }
        }
        st.otps.remove(mobile);
        State.User u = isNew ? st.newUser(mobile) : st.users.get(mobile);
        device(u, c);
        String email = c.s("userEmail", "email");
        JsonObject social = st.socialPending.remove(email.toLowerCase());
        if (social != null) {
            u.email = email;
            u.emailVerified = true;
            if (u.firstName.isEmpty()) {
                u.firstName = Json.text(social, "userFirstName", "firstName");
                u.lastName = Json.text(social, "userLastName", "lastName");
            }
        }
        if (referrer != null) {
            int joinPoints = Json.integer(st.section("referral"), 0, "signupPoints");
            int referrerPoints = Json.integer(st.section("referral"), 0, "referrerPoints");
            u.referredBy = referrer.referralCode;
            st.addPoints(u, joinPoints, "Sign-up bonus with referral code " + referrer.referralCode, "Referral");
            st.addPoints(referrer, referrerPoints, "Referral bonus: " + State.mask(mobile) + " joined", "Referral");
            u.pendingReward = Json.obj("reward_title", "You earned " + joinPoints + " points",
                    "reward_description", "Thanks for joining with a referral code. " + joinPoints
                            + " points are added to your account.",
                    "reward_image", st.setting("referral", "rewardImage"), "reward_datetime", State.now());
            referrer.pendingReward = Json.obj("reward_title", "You earned " + referrerPoints + " points",
                    "reward_description", "Someone you invited has joined. " + referrerPoints + " points are added.",
                    "reward_image", st.setting("referral", "rewardImage"), "reward_datetime", State.now());
        }
        return login(u, "Login successful");
    }

    private JsonObject login(State.User u, String msg) {
        return Json.ok(msg,
                "token", st.newToken(u, null),
                "consumerId", u.consumerId,
                "firstName", u.firstName,
                "lastName", u.lastName,
                "mobileNumber", u.mobile,
                "userEmail", u.email,
                "isProfileUpdated", u.profileUpdated,
                "ismobileVerified", true,
                "loginUpdated", "true",
                "consumer_referral_code", u.referralCode,
                "isNewUser", false);
    }

    private void device(State.User u, Call c) {
        String deviceId = c.s("deviceId", "deviceID");
        if (!deviceId.isEmpty()) {
            u.deviceId = deviceId;
        }
        String model = c.s("deviceModel");
        if (!model.isEmpty()) {
            u.deviceModel = model;
        }
    }

    private JsonObject socialUser(Call c) {
        String email = c.s("userEmail", "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Call.Fail("Your account did not share a valid e-mail address.");
        }
        for (State.User u : st.users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                device(u, c);
                return login(u, "Login successful");
            }
        }
        st.socialPending.put(email.toLowerCase(), c.body);
        return Json.ok("Please verify your mobile number to continue.",
                "ismobileVerified", false, "userEmail", email,
                "firstName", c.s("userFirstName"), "lastName", c.s("userLastName"));
    }

    private JsonObject validateReferCode(Call c) {
        String code = c.q("referCode");
        if (code.isEmpty()) {
            code = c.s("referCode", "referralCode");
        }
        if (code.isEmpty()) {
            throw new Call.Fail("Please enter a referral code.");
        }
        State.User owner = st.userByReferral(code);
        State.Session s = c.session();
        if (owner == null || (s != null && s.user == owner)) {
            throw new Call.Fail("The referral code is not valid.");
        }
        return Json.ok("Referral code verified", "referralCode", owner.referralCode);
    }

    private JsonObject deviceDetails(Call c) {
        State.Session s = c.session();
        State.User u = s != null ? s.user : st.users.get(c.s("mobileNumber"));
        if (u == null) {
            String deviceId = c.s("deviceId", "deviceID");
            for (State.User x : st.users.values()) {
                if (!deviceId.isEmpty() && deviceId.equals(x.deviceId)) {
                    u = x;
                }
            }
        }
        if (u == null) {
            throw new Call.Fail("Your session has expired. Please login again.");
        }
        device(u, c);
        String fcm = c.s("fcmtoken", "fcmToken");
        if (!fcm.isEmpty()) {
            u.fcmToken = fcm;
        }
        // The login screens' own calls describe the device they log in from (its model); the home
        // screen's call, whose answer shows the reward, carries only the token.
        boolean home = s != null && c.s("deviceModel").isEmpty();
        JsonObject out = Json.ok("Device details updated",
                "referralCode", s != null && s.merchant != null && s.merchant.referralCode != null
                        ? s.merchant.referralCode : u.referralCode,
                "isPointsAdded", home && u.pendingReward != null);
        if (home && u.pendingReward != null) {
            for (String k : u.pendingReward.keySet()) {
                out.add(k, u.pendingReward.get(k));
            }
            u.pendingReward = null;
        }
        return out;
    }

    private JsonObject appVersion(Call c) {
        int version = (int) Json.number(c.q("VersionNumber"), 0);
        JsonObject v = st.section("appVersion");
        String update = version < Json.integer(v, 0, "minimum") ? "CR"
                : version < Json.integer(v, 0, "latest") ? "NR" : "NO";
        return Json.ok("Success", "applicationVersioUpdate", update);
    }

    static JsonObject profileData(State.User u) {
        int filled = 0;
        String[] fields = {u.firstName, u.lastName, u.email, u.dob, u.address1, u.city, u.stateId, u.countryId};
        for (String f : fields) {
            if (!f.isEmpty()) {
                filled++;
            }
        }
        return Json.obj(
                "moblenumber", u.mobile,
                "consumeremail", u.email,
                "consumer_firstname", u.firstName,
                "consumer_lastname", u.lastName,
                "consumer_country_id", u.countryId,
                "consumer_state_id", u.stateId,
                "consumer_city_name", u.city,
                "consumerDOB", u.dob,
                "consumer_addressline1", u.address1,
                "consumer_addressline2", u.address2,
                "consumer_isemailverified", u.emailVerified,
                "consumer_isprofileupdated", u.profileUpdated,
                "profileimage", u.photo == null ? "" : u.photoUrl,
                "xpay_points", String.valueOf(u.points),
                "profileUpdatePercentage", filled * 100 / fields.length);
    }

    private JsonObject profile(Call c) {
        State.User u = c.user();
        return Json.ok("Success", "_profileData", profileData(u),
                "xpay_points", String.valueOf(u.points));
    }

    private JsonObject updateProfile(Call c) {
        State.Session s = c.session();
        if (s == null) {
            throw new Call.Fail("Your session has expired. Please login again.");
        }
        if (s.merchant != null) {
            return MerchantApi.saveCustomer(s.merchant, c);
        }
        State.User u = s.user;
        String first = c.s("consumer_firstname");
        String email = c.s("consumeremail");
        if (first.isEmpty()) {
            throw new Call.Fail("Please enter your first name.");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Call.Fail("Please enter a valid e-mail address.");
        }
        if (!email.equalsIgnoreCase(u.email)) {
            u.emailVerified = false;
        }
        u.firstName = first;
        u.lastName = c.s("consumer_lastname");
        u.email = email;
        u.dob = c.s("consumerDOB");
        u.address1 = c.s("consumer_addressline1");
        u.address2 = c.s("consumer_addressline2");
        u.countryId = c.s("consumer_country_id");
        u.stateId = c.s("consumer_state_id");
        u.city = c.s("consumer_city_name");
        u.profileUpdated = true;
        String photo = c.s("imageFileStream");
        if (!photo.isEmpty()) {
            try {
                u.photo = java.util.Base64.getMimeDecoder().decode(photo);
            } catch (IllegalArgumentException e) {
                throw new Call.Fail("The profile photo cannot be read.");
            }
            u.photoUrl = st.host + "/photos/" + u.consumerId + "/" + c.s("imageFileName");
        }
        return Json.ok("Your profile is updated.", "_profileData", profileData(u));
    }

    private JsonObject verifyEmail(Call c) {
        State.User u = c.user();
        if (u.email.isEmpty()) {
            throw new Call.Fail("Please add your e-mail address to your profile first.");
        }
        if (u.emailVerified) {
            return Json.ok("Your e-mail address is already verified.");
        }
        u.emailLinkCode = st.code(20).toLowerCase();
        st.send(u.email, "Verify your e-mail address: " + st.host + "/verify-email/" + u.emailLinkCode);
        return Json.ok("A verification link is sent to " + u.email + ".");
    }

    private JsonObject kycStatus(Call c) {
        State.User u = c.user();
        if (u.kycTypeId == null) {
            throw new Call.Fail("You have not uploaded a KYC document yet.");
        }
        JsonObject type = st.lookup("documentTypes", "document_type_id", u.kycTypeId);
        return Json.ok("Success", "_kycDocument", Json.obj(
                "documenttypeid", u.kycTypeId,
                "documenttype", type == null ? "" : Json.text(type, "document_type_name"),
                "documentUniquenumber", u.kycNumber,
                "documentStatus", true,
                "kycStatus", "Submitted"));
    }

    private JsonObject uploadKyc(Call c) {
        State.User u = c.user();
        String typeId = c.s("documenttypeid");
        String number = c.s("documentUniquenumber").toUpperCase();
        JsonObject type = st.lookup("documentTypes", "document_type_id", typeId);
        if (type == null) {
            throw new Call.Fail("Please select a document type.");
        }
        String pattern = Json.text(type, "pattern");
        if (number.isEmpty() || (!pattern.isEmpty() && !number.matches(pattern))) {
            throw new Call.Fail("Please enter a valid " + Json.text(type, "document_type_name") + " number.");
        }
        u.kycTypeId = typeId;
        u.kycNumber = number;
        return Json.ok("Your KYC document is uploaded.");
    }

    private JsonObject states(Call c) {
        String country = c.q("CountryId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : State.objects(st.list("states"))) {
            if (country.isEmpty() || Json.text(s, "country").equalsIgnoreCase(country)) {
                out.add(Json.obj("State_Code", Json.text(s, "State_Code"), "State_Name", Json.text(s, "State_Name"),
                        "State_category", Json.text(s, "State_category")));
            }
        }
        return Json.ok("Success", "_states", out);
    }

    /** Answers which of the posted contacts use the app (any key naming a number is read). */
    private JsonObject contacts(Call c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.list(c.body, "contacts")) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject contact = e.getAsJsonObject();
            for (String key : contact.keySet()) {
                String v = Json.text(contact, key).replaceAll("[^0-9]", "");
                String k = key.toLowerCase();
                if ((k.contains("number") || k.contains("mobile") || k.contains("phone")) && v.length() >= 10) {
                    State.User member = st.users.get(v.substring(v.length() - 10));
                    if (member != null) {
                        JsonObject row = contact.deepCopy();
                        row.addProperty("isInXPay", true);
                        out.add(row);
                    }
                }
            }
        }
        return Json.ok("Success", "_contactlist", out);
    }

    /** Also taken without a session: the app asks for feedback right after a log-out. */
    private JsonObject feedback(Call c) {
        State.Session s = c.session();
        int rate = Json.integer(c.body, 0, "feedbackrate");
        if (rate < 1 || rate > 5) {
            throw new Call.Fail("Please choose a rating.");
        }
        st.feedback.add(Json.obj("consumerId", s == null ? "" : s.user.consumerId, "feedbackrate", rate,
                "feedbackcomments", c.s("feedbackcomments"), "transactionrefid", c.s("transactionrefid"),
                "date", State.now()));
        return Json.ok("Thank you for your feedback.");
    }
}
