/*
 * Declares the app's backend calls as a Retrofit interface, so each method maps to one HTTP
 * request and Retrofit supplies the implementation at runtime. Paths without a scheme resolve
 * against the base URL of the Retrofit instance that builds the interface. Each method returns an
 * RxJava Observable. Nothing is sent until that Observable is subscribed, and each subscription
 * sends its own request, emitting the parsed body or an error. The interface holds no state and
 * enforces no call order. Calls that belong together share their request types, such as the
 * LoginBody, PayRequestBody and merchant body types, and many endpoints return the generic
 * StatusResponse or StatusResponseMerchant.
 */
package com.renmetro.xpaylife.model.networking;

import com.renmetro.xpaylife.model.marchantpojo.AddWalletBody;
import com.renmetro.xpaylife.model.marchantpojo.AgentDetailsResponse;
import com.renmetro.xpaylife.model.marchantpojo.AgentHistoryResponse;
import com.renmetro.xpaylife.model.marchantpojo.CommissionBody;
import com.renmetro.xpaylife.model.marchantpojo.FinalRateBody;
import com.renmetro.xpaylife.model.marchantpojo.FinalRateResponse;
import com.renmetro.xpaylife.model.marchantpojo.LoginBodyMerchant;
import com.renmetro.xpaylife.model.marchantpojo.MerchantEmailBody;
import com.renmetro.xpaylife.model.marchantpojo.MerchantOnboardingStatusResponse;
import com.renmetro.xpaylife.model.marchantpojo.MerchantRegistrationBody;
import com.renmetro.xpaylife.model.marchantpojo.PassbookBody;
import com.renmetro.xpaylife.model.marchantpojo.PassbookResponse;
import com.renmetro.xpaylife.model.marchantpojo.PayDetailsResponseMerchant;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestUpiResponse;
import com.renmetro.xpaylife.model.marchantpojo.PosBody;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderBody;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.marchantpojo.loginResponseMerchant;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.BillersBody;
import com.renmetro.xpaylife.model.pojo.CcfBody;
import com.renmetro.xpaylife.model.pojo.ComplaintsRequestBody;
import com.renmetro.xpaylife.model.pojo.ConsumerHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.ContactBody;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.CreateEventBody;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.EditHelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.ErrorBody;
import com.renmetro.xpaylife.model.pojo.FavBillerBody;
import com.renmetro.xpaylife.model.pojo.FeedbackBody;
import com.renmetro.xpaylife.model.pojo.FetchBillBody;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.HelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.KycBody;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataBody;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.LoginResponse;
import com.renmetro.xpaylife.model.pojo.OfferListResponse;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.PayDetailsResponse;
import com.renmetro.xpaylife.model.pojo.PayLinkBody;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.PrepaidOperatorList;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationBody;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationResponse;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.RegisterComplaintsResponse;
import com.renmetro.xpaylife.model.pojo.RewardsBody;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.model.pojo.VoucherBody;
import com.renmetro.xpaylife.model.pojo.VoucherList;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * REST API access points for XBillPay Backend
 */
public interface XbillpayService {

    /**
     * A bodiless GET: the only input is the path, and the result is whatever OfferUrlResponse the
     * configured converter builds from the reply.
     */
    @GET("Login/getOfferUrl")
    Observable<OfferUrlResponse> getOfferURL();

    @POST("XPAYBBPS/LoadCategoryData")
    Observable<LoadCategoryDataResponse> loadCategoryData(@Body LoadCategoryDataBody body);

    /**
     * Same path, body type and response type as loadCategoryData, so both methods produce
     * identical requests and the choice between them changes nothing on the wire.
     */
    @POST("XPAYBBPS/LoadCategoryData")
    Observable<LoadCategoryDataResponse> loadCategoryDataMerchant(@Body LoadCategoryDataBody body);

    @POST("Offers/OfferList")
    Observable<OfferListResponse> getOffers();

    @POST("Offers/OfferList")
    Observable<OfferListResponse> getOffersMerchant();

    @POST("XPAYBBPS/LoadBillersData")
    Observable<LoadBillersDataResponse> loadBillersData(@Body BillersBody body);

    /**
     * Merchant login has its own path, body type and response type, separate from the consumer
     * flow that goes through LoginBody.
     */
    @POST("XPAYBusiness/loginForMerchant")
    Observable<loginResponseMerchant> loginMerchant(@Body LoginBodyMerchant body);

    @POST("Vouchers/GetVoucherList")
    Observable<StatusResponse> getVoucherList(@Body VoucherBody body);

    /**
     * getPendingHistory, getPaidHistory, getTxnHistory and the body form of getTxnDetails all send
     * a TransactionHistoryBody. Only the path decides which record set comes back.
     */
    @POST("OrderHistory/PendingOrderHistory")
    Observable<StatusResponse> getPendingHistory(@Body TransactionHistoryBody body);

    @GET("Offers/CouponCashbackOfferList")
    Observable<AllOffersResponse> getOffersAll();

    /**
     * Redeeming points and applying a coupon each return their own typed response rather than the
     * shared StatusResponse, so their fields are read directly.
     */
    @POST("CouponAndXPayPointsRedeem/RedeemXpayPoints")
    Observable<RedeemXpayPointsResponse> redeemXpayPoints(@Body RedeemXpayPointsBody body);

    @POST("CouponAndXPayPointsRedeem/ApplyCouponCode")
    Observable<CouponResponse> applyCouponCode(@Body CouponBody body);

    @POST("UserProfile/UploadKYCDocument")
    Observable<StatusResponse> uploadKYC(@Body KycBody body);

    /**
     * Posts a LoginBody to the UserLogin path and yields only a StatusResponse. The LoginResponse
     * comes from validateOtp, which posts the same body type to OTPValidate.
     */
    @POST("Login/UserLogin")
    Observable<StatusResponse> getOTP(@Body LoginBody loginBody);


    /**
     * Sends the same PayRequestBody type that getPayRequest sends to PaymentProcess, but to
     * PaymentValidation, and receives a PaymentGatewayResponse.
     */
    @POST("Loader/PaymentValidation")
    Observable<PaymentGatewayResponse> checkTxnStatus(@Body PayRequestBody payRequestBody);

    /**
     * Identical request to checkTxnStatus: same path, body type and response type.
     */
    @POST("Loader/PaymentValidation")
    Observable<PaymentGatewayResponse> checkTxnStatusMerchant(@Body PayRequestBody payRequestBody);

    /**
     * The request body type is PaymentGatewayResponse, the type checkTxnStatus emits, so a
     * validation result can be forwarded here unchanged.
     */
    @POST("Loader/BillProcess")
    Observable<BillProcessResponse> billProcess(@Body PaymentGatewayResponse paymentGatewayResponse);

    /**
     * Reuses LoginBody for the request body instead of a dedicated type; the reply is parsed as
     * UpdateDeviceResponse.
     */
    @POST("UserProfile/UpdateDeviceDetails")
    Observable<UpdateDeviceResponse> sendFirebaseToken(@Body LoginBody loginBody);

    @POST("OrderHistory/RecentOrderHistory")
    Observable<StatusResponse> getPaidHistory(@Body TransactionHistoryBody transactionHistoryBody);

    @POST("XPAYBBPS/txn_history")
    Observable<StatusResponse> getTxnHistory(@Body TransactionHistoryBody transactionHistoryBody);

    @POST("Login/OTPValidate")
    Observable<LoginResponse> validateOtp(@Body LoginBody loginBody);


    /**
     * Returns the same LoginResponse type as validateOtp, so both login routes can feed the same
     * handling code.
     */
    @POST("Login/VerifySocialMediaUser")
    Observable<LoginResponse> verifySocialMediaUser(@Body LoginBody loginBody);

    /**
     * Checks a referral code typed at sign-up. The code goes in the query string with an empty
     * body; errorStatus tells whether it is valid and errorMsg is shown when it is not.
     */
    @POST("Login/ValidateReferCode")
    Observable<StatusResponse> validateReferCode(@Query("referCode") String referCode);

    /**
     * The points the logged-in user earns per referral, read from "xpay_points". Empty body.
     */
    @POST("RewardController/GetReferPoints")
    Observable<StatusResponse> getReferPoints();


    @POST("UserProfile/xpayPassbook")
    Observable<XpayPassbookResponse> getXpayPoints(@Query("offset") int offset);

    /**
     * Both values go in the query string and the POST body is empty. A null source drops that key,
     * while versionNumber is always present.
     */
    @POST("UserProfile/getApplicationVersion")
    Observable<StatusResponse> checkAppVersion(@Query("VersionNumber") int versionNumber, @Query("source") String source);

    @POST("UserProfile/VerifyEmail")
    Observable<StatusResponse> verifyEmail();

    /**
     * RewardsBody is shared by getRewardDetails, getRewardsAfterTransaction, getRewardsList and
     * rewardScratched; each differs only in path.
     */
    @POST("RewardController/RewardDetails")
    Observable<StatusResponse> getRewardDetails(@Body RewardsBody rewardsBody);

    @POST("RewardController/GetRewardsAfterTransaction")
    Observable<StatusResponse> getRewardsAfterTransaction(@Body RewardsBody rewardsBody);

    @POST("RewardController/CategoryBillerList")
    Observable<StatusResponse> getCategoryBillerList(@Query("categoryCode") String categoryCode);

    @POST("RewardController/TotalRewardDetails")
    Observable<StatusResponse> getRewardsList(@Body RewardsBody rewardsBody);

    @POST("RewardController/UpdateCoupon")
    Observable<StatusResponse> rewardScratched(@Body RewardsBody rewardsBody);

    @POST("RewardController/OfferCategory")
    Observable<StatusResponse> getOfferCategories();

    @GET("Consumer_Support/LoadCategory")
    Observable<StatusResponse> getConsumerCategory();

    @POST("RewardController/TopBillerList")
    Observable<StatusResponse> getTopBillerList();

    /**
     * Query keys are sent exactly as written in the annotation. The Java parameter name plays no
     * part in the request.
     */
    @POST("XPAYBBPS/LoadParticipationType")
    Observable<StatusResponse> loadParticipationType(@Query("ComplaintTypeId") String complaintTypeId);

    /**
     * The key goes out spelled ParticiptionTypeId, as in the annotation, regardless of the
     * parameter name participationTypeId.
     */
    @POST("XPAYBBPS/LoadDispositionList")
    Observable<StatusResponse> loadDispositionList(@Query("ParticiptionTypeId") String participationTypeId);

    @POST("XPAYBBPS/LoadComplaintType")
    Observable<StatusResponse> loadComplaintType();

    @POST("XPAYBBPS/LoadTransactionStatusMaster")
    Observable<StatusResponse> getTransactionStatus();

    /**
     * The whole ProfileData object is serialized as the body, so any field left unset is sent
     * however the converter renders unset values.
     */
    @POST("UserProfile/UpdateUserProfile")
    Observable<StatusResponse> updateProfile(@Body ProfileData pd);

    @GET("UserProfile/UserProfileDetails")
    Observable<StatusResponse> getProfile();

    @GET("UserProfile/UserKYCDocument")
    Observable<StatusResponse> getKycStatus();

    @POST("UserProfile/LoadDocumentTypes")
    Observable<StatusResponse> loadDocumentTypes();

    /**
     * The argument becomes the CountryId query key. getCountry below returns the list these ids
     * can be drawn from.
     */
    @POST("UserProfile/LoadStates")
    Observable<StatusResponse> getStates(@Query("CountryId") String countyId);

    @POST("UserProfile/LoadCountry")
    Observable<StatusResponse> getCountry();

    @POST("Feedback/CreateFeedback")
    Observable<StatusResponse> sendFeedback(@Body FeedbackBody feedbackBody);

    /**
     * Resending the code posts the same LoginBody type that getOTP and validateOtp use.
     */
    @POST("Login/ResenOTP")
    Observable<StatusResponse> resendOtp(@Body LoginBody loginBody);

    @GET("Login/LoadWeekList")
    Observable<StatusResponse> getWeeks();

    /**
     * fetchBill and getPayDetails both take a FetchBillBody but hit different paths and parse
     * different response types.
     */
    @POST("XPAYBBPS/FetchDetails")
    Observable<FetchBillResponse> fetchBill(@Body FetchBillBody fetchBillBody);

    /**
     * The prepaid amount check has a typed response. getPlansNameList, getPrepaidAutoFetch and
     * getRechargePlansList below all post a PlansBody and return StatusResponse.
     */
    @POST("Recharge/amountValidation")
    Observable<PrepaidValidationResponse> validatePrepaidAmount(@Body PrepaidValidationBody prepaidValidationBody);

    @POST("Recharge/plansNameList")
    Observable<StatusResponse> getPlansNameList(@Body PlansBody plansBody);

    @POST("Recharge/MNPAPI")
    Observable<StatusResponse> getPrepaidAutoFetch(@Body PlansBody plansBody);

    @POST("Recharge/rechargePlansList")
    Observable<StatusResponse> getRechargePlansList(@Body PlansBody plansBody);

    @GET("Recharge/operatorsList")
    Observable<PrepaidOperatorList> getOperatorList();

    @GET("Kiosk/KioskGEOLocationDetails")
    Observable<StatusResponse> getkioskList();

    @GET("Recharge/locationsList")
    Observable<StatusResponse> getLocationList();

    @GET("ATPAndroidKiosk/getsubdivisionsList")
    Observable<StatusResponse> getSubdivList();

    /**
     * FavBillerBody serves both reading and deleting favourites; the path alone decides which
     * action runs.
     */
    @POST("MyFavourite/GetMyFavouriteBiller")
    Observable<StatusResponse> getFavBiller(@Body FavBillerBody favBillerBody);

    @POST("MyFavourite/DeleteMyFavouriteBiller")
    Observable<StatusResponse> deleteFavBiller(@Body FavBillerBody favBillerBody);

    /**
     * The help-desk listing is the only call in this group with a typed response. The rest of the
     * group returns StatusResponse.
     */
    @POST("Consumer_Support/ListConsumerHelpDesk")
    Observable<HelpDeskResponse> getHelpDeskDetails(@Body ConsumerHelpDeskBody consumerHelpDeskBody);

    @GET("Consumer_Support/LoadPriority")
    Observable<StatusResponse> loadPrority();

    /**
     * The ticket id goes in the query string under the key ID on a GET.
     */
    @GET("Consumer_Support/GetConsumerHelpDesk")
    Observable<EditHelpDeskResponse> getTicket(@Query("ID") String id);

    /**
     * createComment and createHelpDesk send the same CreateHelpDeskBody type to different update
     * paths.
     */
    @POST("Consumer_Support/UpdateConsumerHelpDeskComments")
    Observable<StatusResponse> createComment(@Body CreateHelpDeskBody createHelpDeskBody);

    @POST("Consumer_Support/UpdateConsumerHelpDesk")
    Observable<StatusResponse> createHelpDesk(@Body CreateHelpDeskBody createHelpDeskBody);

    @POST("Consumer_Support/LoadSubCategory")
    Observable<StatusResponse> getConsumerSubCategory(@Query("CategoryId") String id);

    @GET("Consumer_Support/LoadSupportStatus")
    Observable<StatusResponse> getConsumerPriority();

    /**
     * The calendar paths start with lowercase login and are sent as written. CreateEventBody is
     * shared by create, update and payment-reminder, while delete takes only an eventId in the
     * query.
     */
    @POST("login/CalenderDetails")
    Observable<StatusResponse> getCalendarEvents(@Query("consumerID") String id);

    @POST("login/DeleteCalenderEvent")
    Observable<StatusResponse> deleteCalendarEvents(@Query("eventId") String id);

    @POST("login/CreateCalenderEvent")
    Observable<StatusResponse> createCalendarEvents(@Body CreateEventBody createEventBody);

    @POST("login/UpdateCalenderEvent")
    Observable<StatusResponse> updateCalendarEvents(@Body CreateEventBody createEventBody);

    @POST("login/PaymentReminderEvent")
    Observable<StatusResponse> setPaymentReminderEvent(@Body CreateEventBody createEventBody);

    @POST("XPAYBBPS/CalculateCCF")
    Observable<StatusResponse> calculateCCF(@Body CcfBody ccfBody);

    @POST("XPAYBBPS/txn_details")
    Observable<StatusResponse> getTxnDetails(@Body TransactionHistoryBody transactionHistoryBody);

    @POST("UserProfile/SmartContactmethod")
    Observable<StatusResponse> fetchContacts(@Body ContactBody contactBody);

    @POST("XPAYBBPS/PayDetails")
    Observable<PayDetailsResponse> getPayDetails(@Body FetchBillBody fetchBillBody);

    /**
     * The status, history and registration complaint calls share ComplaintsRequestBody and
     * RegisterComplaintsResponse, differing only in path.
     */
    @POST("XPAYBBPS/BBPSComplaintStatus")
    Observable<RegisterComplaintsResponse> getBBPSComplaintStatus(@Body ComplaintsRequestBody complaintsRequestBody);

    @POST("XPAYBBPS/BBPSComplaintHistory")
    Observable<RegisterComplaintsResponse> getBBPSComplaintHistory(@Body ComplaintsRequestBody complaintsRequestBody);

    @POST("XPAYBBPS/RegisterBBPSComplaint")
    Observable<RegisterComplaintsResponse> registerBBPSComplaint(@Body ComplaintsRequestBody complaintsRequestBody);

    /**
     * Starts a payment with PayRequestBody and returns PaymentRequestResponse; the same body type
     * is what checkTxnStatus later validates.
     */
    @POST("Loader/PaymentProcess")
    Observable<PaymentRequestResponse> getPayRequest(@Body PayRequestBody payRequestBody);

    /**
     * Uses AddWalletBody, the same type addWallet sends, but posts to the UPI path and parses
     * PayRequestUpiResponse instead of StatusResponseMerchant.
     */
    @POST("Agent/addWalletAmountForUPI")
    Observable<PayRequestUpiResponse> getPayRequestUPI(@Body AddWalletBody payRequestBody);

    /**
     * The id goes in the query under transactionID. getWalletReceipt uses the same key on a
     * different path.
     */
    @POST("PaymentGateway/GetOrderHistoryUrl")
    Observable<StatusResponse> getReceipt(@Query("transactionID") String transactionId);

    @POST("Vouchers/getConsumerVouchers")
    Observable<StatusResponse> getConsumerVouchers(@Body VoucherBody voucherBody);

    @POST("Vouchers/GetVoucherDetails")
    Observable<VoucherList> getVoucherDetails(@Body VoucherBody voucherBody);

    @POST("Vouchers/EnrollConsumer")
    Observable<StatusResponse> enrollConsumer(@Body VoucherBody voucherBody);

    @GET("Vouchers/OfferList")
    Observable<StatusResponse> getExtraOffers();

    @POST("Xpay/Paylink/GetPayLinkBillerInfo")
    Observable<StatusResponse> getBillerDetails(@Body PayLinkBody payLinkBody);

    /**
     * Merchant payment posts a PosBody and parses PayDetailsResponseMerchant, separate from the
     * consumer payment types.
     */
    @POST("XPAYBusiness/merchantPayment")
    Observable<PayDetailsResponseMerchant> makeMerchantTxn(@Body PosBody posBody);

    /**
     * sendOnBoardEmail, getMerchantOnboardingStatus and otpEmailVerify all post a
     * MerchantEmailBody. registerMerchant alone takes the full MerchantRegistrationBody.
     */
    @POST("MerchantRegistration/InAppMerchantOnboardOTPEmail")
    Observable<StatusResponseMerchant> sendOnBoardEmail(@Body MerchantEmailBody merchantEmailBody);

    @POST("MerchantRegistration/InAppMerchantOnboardStatus")
    Observable<MerchantOnboardingStatusResponse> getMerchantOnboardingStatus(@Body MerchantEmailBody merchantEmailBody);

    @POST("MerchantRegistration/InAppRegistrationSubmit")
    Observable<StatusResponseMerchant> registerMerchant(@Body MerchantRegistrationBody merchantRegistrationBody);

    @POST("MerchantRegistration/OTPEmailVerify")
    Observable<StatusResponseMerchant> otpEmailVerify(@Body MerchantEmailBody merchantEmailBody);

    /**
     * posOrderHistory and getAgentTxnHistory share PosOrderBody but parse different response
     * types.
     */
    @POST("Agent/posorderhistory")
    Observable<PosOrderResponse> posOrderHistory(@Body PosOrderBody posOrderBody);

    @POST("Agent/ewalletFundApprovalList")
    Observable<AgentHistoryResponse> getAgentTxnHistory(@Body PosOrderBody posOrderBody);

    /**
     * Overloads getTxnDetails: Java picks this form when called with two Strings, and it sends
     * both as query values on the Agent path instead of a body.
     */
    @POST("Agent/POSTransactionDetails")
    Observable<PosOrderResponse> getTxnDetails(@Query("transactionID") String tid, @Query("biller") String type);

    /**
     * The commission calls return StatusResponseMerchant. The slab-wise variants below send their
     * category under different keys, categoryName and BillercategoryName.
     */
    @POST("Agent/CommistionCategory")
    Observable<StatusResponseMerchant> getBillCategoryEarnings(@Body CommissionBody commissionBody);

    @POST("Agent/CommistionCategorySlabWise")
    Observable<StatusResponseMerchant> getCommissionListByCategory(@Query("categoryName") String category);

    @POST("Agent/CommistionBillerSlabWise")
    Observable<StatusResponseMerchant> getCommissionPopUp(@Query("BillercategoryName") String category);

    /**
     * The final rate for a merchant transaction comes back as a typed FinalRateResponse built from
     * the FinalRateBody sent.
     */
    @POST("XPAYBusiness/GetFinalRate")
    Observable<FinalRateResponse> getFinalRateMerchant(@Body FinalRateBody finalRateBody);

    @GET("XPAYBusiness/billingCycleList")
    Observable<StatusResponseMerchant> getBillingCycle();

    /**
     * A GET whose only input is the cycle query value. A null cycle omits the key entirely.
     */
    @GET("XPAYBusiness/billingCycleUpdate")
    Observable<StatusResponseMerchant> setBillingCycle(@Query("cycle") String cycle);

    /**
     * Both dates are passed through as strings unchanged, so callers must format them the way the
     * server expects; this interface does no conversion.
     */
    @POST("XPAYBusiness/merchantEarnings")
    Observable<StatusResponseMerchant> getEarnings(@Query("fromdate") String fromdate, @Query("todate") String todate);

    @POST("Agent/agentPassbook")
    Observable<PassbookResponse> getPassbook(@Body PassbookBody passbookBody);

    /**
     * Bodiless GETs like this one and getWalletBalance depend only on whatever the Retrofit client
     * adds to each request, since the method itself sends no parameters.
     */
    @GET("Agent/agentProfileDetails")
    Observable<AgentDetailsResponse> getAgentdetails();

    @POST("Agent/addWalletAmount")
    Observable<StatusResponseMerchant> addWallet(@Body AddWalletBody addWalletBody );

    @GET("Agent/fetchAgentRunningBalance")
    Observable<StatusResponseMerchant> getWalletBalance();

    @GET("Agent/GetAgentReferralCode")
    Observable<StatusResponseMerchant> getAgentReferralCode();

    @GET("MerchantRegistration/MerchantBonusNetwork")
    Observable<StatusResponseMerchant> getMerchantBonusNetwork();

    @GET("Agent/CommistionCategoryTabData")
    Observable<StatusResponseMerchant> getCommissionList();

    /**
     * Unlike the surrounding agent calls, this one parses the consumer StatusResponse type.
     */
    @POST("MerchantReports/GetWalletTopUPReceipt")
    Observable<StatusResponse> getWalletReceipt(@Query("transactionID") String transactionId);

    /**
     * The agent id goes in the query under agent_id; getDigitalServices below sends the same key
     * to a different path.
     */
    @POST("Agent/CommistionByCategory")
    Observable<StatusResponseMerchant> getCategoryEarnings(@Query("agent_id") String agentId);

    @POST("Agent/MerchantTargetList")
    Observable<StatusResponseMerchant> getDigitalServices(@Query("agent_id") String agentId);

    /**
     * A refund is keyed only by the xpay_txn_id query value; the POST body is empty.
     */
    @POST("TransactionRates/kioskRefund")
    Observable<StatusResponseMerchant> refund(@Query("xpay_txn_id") String xpayTxnId);

    /**
     * The daily report takes the date under DCRDate and the agent id under agent. getMCR mirrors
     * it with an MCRDate key.
     */
    @POST("TransactionReport/POSDCR")
    Observable<StatusResponseMerchant> getDCR(@Query("DCRDate") String dcrDate, @Query("agent") String agent);

    @POST("TransactionReport/POSMCR")
    Observable<StatusResponseMerchant> getMCR(@Query("MCRDate") String mcrDate, @Query("agent") String agent);

    // Absolute URL: goes to the crash reporting host instead of the base URL
    @POST("https://www.paysvc.example/crashreportingapi/api/AppCrashReporting/create")
    Observable<StatusResponse> sendError(@Body ErrorBody errorBody);

    /**
     * These paths start with lowercase xpay/bbps and are sent as written. service_partner is the
     * shared key, and getCityList adds state to narrow the list.
     */
    @GET("xpay/bbps/getStateList")
    Observable<StatusResponse> getStateList(@Query("service_partner") String ServicePartnerName);

    @GET("xpay/bbps/getCityList")
    Observable<StatusResponse> getCityList(@Query("service_partner") String ServicePartnerName, @Query("state") String state);
}
