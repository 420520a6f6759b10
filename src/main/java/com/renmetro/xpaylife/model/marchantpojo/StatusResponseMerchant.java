/*
 * Holds the parsed body of a merchant-side server reply as a Gson data holder: each field is tied
 * to a JSON key by @SerializedName and filled by reflection, since the class declares no setters
 * and no constructor. One instance carries the common error pair (message and flag) plus many
 * optional payload sections, and a single reply fills only the keys it actually sends; every other
 * object or list stays null and every boolean stays false. Callers read the section they expect
 * through the matching getter, and loginResponseMerchant extends this type so login replies carry
 * the same fields.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renmetro.xpaylife.model.pojo.CcfResponse;
import com.renmetro.xpaylife.model.pojo.ComplaintType;
import com.renmetro.xpaylife.model.pojo.ConsumerCategoryList;
import com.renmetro.xpaylife.model.pojo.ConsumerStatusList;
import com.renmetro.xpaylife.model.pojo.ConsumerSubCategoryList;
import com.renmetro.xpaylife.model.pojo.Country;
import com.renmetro.xpaylife.model.pojo.DispositionList;
import com.renmetro.xpaylife.model.pojo.DocumentTypes;
import com.renmetro.xpaylife.model.pojo.KycDocument;
import com.renmetro.xpaylife.model.pojo.OfferListResponse;
import com.renmetro.xpaylife.model.pojo.OrderHistory;
import com.renmetro.xpaylife.model.pojo.ParticipationType;
import com.renmetro.xpaylife.model.pojo.PrepaidAutoFetchResponse;
import com.renmetro.xpaylife.model.pojo.PriorityList;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.model.pojo.RechargePlan;
import com.renmetro.xpaylife.model.pojo.StateList;
import com.renmetro.xpaylife.model.pojo.States;
import com.renmetro.xpaylife.model.pojo.SubdivList;
import com.renmetro.xpaylife.model.pojo.TransactionStatus;

import java.util.ArrayList;
import java.util.List;

public class StatusResponseMerchant {



    /**
     * Filled from the JSON key errorMsg, not message. If the server sends the text under any other
     * key, getMessage returns null.
     */
    @SerializedName("errorMsg")
    @Expose
    private String message;

    /**
     * Mapped from errorStatus, so isStatus returns whatever the server sent under that key. A
     * reply without the key yields false, the default for a primitive boolean.
     */
    @SerializedName("errorStatus")
    @Expose
    private boolean status;



    /**
     * The explicit null initializers match Java's default for object fields. A reply that omits
     * the key leaves the list null rather than empty, so callers must null-check every list getter
     * before iterating.
     */
    @SerializedName("_countries")
    @Expose
    private List<Country> countries = null;
    @SerializedName("_states")
    @Expose
    private List<States> states = null;
    @SerializedName("_profileData")
    @Expose
    private ProfileData profileData;
    @SerializedName("_documentTypes")
    @Expose
    private List<DocumentTypes> documentTypes = null;
    @SerializedName("_kycDocument")
    @Expose
    private KycDocument kycDocument;
    @SerializedName("_categorylist")
    @Expose
    private List<ConsumerCategoryList> categorylist = null;
    @SerializedName("_subcategorylist")
    @Expose
    private List<ConsumerSubCategoryList> subcategorylist = null;
    @SerializedName("_statuslist")
    @Expose
    private List<ConsumerStatusList> statuslist = null;
    @SerializedName("_prioritylist")
    @Expose
    private List<PriorityList> prioritylist = null;

    /**
     * Kept as the raw string from the reply; nothing in this class parses or validates it.
     */
    @SerializedName("checktime")
    @Expose
    private String checktime;

    /**
     * This getter is declared above its field, which has no effect on Gson mapping or on access.
     */
    public String getMerchantCommission() {
        return merchantCommission;
    }

    /**
     * Commission arrives as a string, so callers must parse it themselves; a non-numeric value is
     * accepted here without complaint.
     */
    @SerializedName("merchant_commission")
    @Expose
    private String merchantCommission;





    @SerializedName("ccfResponse")
    @Expose
    private CcfResponse ccfResponse;


    @SerializedName("invoiceRequestURL")
    @Expose
    private String invoiceRequestURL;


    @SerializedName("ComplaintTypes")
    @Expose
    private List<ComplaintType> complaintTypes = null;
    @SerializedName("ParticipationTypes")
    @Expose
    private List<ParticipationType> participationTypes = null;
    @SerializedName("DispositionList")
    @Expose
    private List<DispositionList> dispositionList = null;
    /**
     * orderHistory and orderDetails share the OrderHistory element type but are read from separate
     * keys, so a reply may fill one, both or neither.
     */
    @SerializedName("order_history")
    @Expose
    private List<OrderHistory> orderHistory = null;
    @SerializedName("order_details")
    @Expose
    private List<OrderHistory> orderDetails = null;
    @SerializedName("TransactionMasters")
    @Expose
    private List<TransactionStatus> transactionStatus = null;
    @SerializedName("_offerlist")
    @Expose
    private List<OfferListResponse> offerListResponse = null;
    /**
     * Read from the generic key lastUpdated. Nothing ties it to the offer list except that both
     * may arrive in the same reply.
     */
    @SerializedName("lastUpdated")
    @Expose
    private String offerListLastUpdated;
    @SerializedName("link")
    @Expose
    private String link;

    /**
     * The balance is a string, so callers must parse it before doing arithmetic. A missing key
     * gives null, not zero.
     */
    @SerializedName("running_balance")
    @Expose
    private String runningBalance;
    /**
     * Holds a single DcrResponse object, not a list. If a JSON array arrives under this key, Gson
     * throws a syntax exception and the whole reply fails to parse.
     */
    @SerializedName("posDCRMoneyCountList")
    @Expose
    private DcrResponse posDCRMoneyCountList;
    @SerializedName("dropdownList")
    @Expose
    private List<String> dropdownList = null;
    @SerializedName("rechargePlan")
    @Expose
    private List<RechargePlan> rechargePlan = null;



    /**
     * The field name carries an m prefix, which is why its getter is named
     * getmPrepaidAutoFetchResponse.
     */
    @SerializedName("mnpResponse")
    @Expose
    private PrepaidAutoFetchResponse mPrepaidAutoFetchResponse;

    @SerializedName("paymentModes")
    @Expose
    private List<String> paymentModes = null;
    @SerializedName("subdivList")
    @Expose
    private List<SubdivList> subdivList = null;

    /**
     * The key string must match the server's key character for character. Changing it in any way,
     * including its spelling, stops this value from being read.
     */
    @SerializedName("applicationVersioUpdate")
    @Expose
    private String appVersion;
    public String getAppVersion() {
        return appVersion;
    }
    public String getChecktime() {
        return checktime;
    }
    @SerializedName("commssionList")
    @Expose
    private List<CommissionList> commssionList = null;

    @SerializedName("billing_cycle_list")
    @Expose
    private List<String> billingCycleList = null;

    @SerializedName("city_list")
    @Expose
    private List<String> cityList = null;

    /**
     * Declared as ArrayList rather than List, so getStateList exposes the concrete type. Gson
     * builds an ArrayList whichever of the two types is declared.
     */
    @SerializedName("state_list")
    @Expose
    private ArrayList<StateList> stateList = null;

    /**
     * The list key CategoryEarningList and the single-object key CategoryEarning below are
     * separate, so one reply can carry either shape independently.
     */
    @SerializedName("CategoryEarningList")
    @Expose
    private List<CategoryEarningList> categoryEarningList = null;

    @SerializedName("CategoryEarning")
        @Expose
    private CategoryEarningList categoryEarning;


    public List<CommissionList> getCommssionList() {
        return commssionList;
    }
    public List<String> getBillingCycleList() {
        return billingCycleList;
    }
    public List<String> getCityList() {
        return cityList;
    }
    public ArrayList<StateList> getStateList() {
        return stateList;
    }


    @SerializedName("CategorySlabCommisionList")
    @Expose
    private List<CategorySlabCommisionList> categorySlabCommisionList = null;

    @SerializedName("billerSlabCommisionList")
    @Expose
    private List<BillerSlabCommisionList> billerSlabCommisionList = null;

    /**
     * The JSON key is merchantTargetList while the field is serviceList. Both getServiceList and
     * getDigitalServiceList return this same list.
     */
    @SerializedName("merchantTargetList")
    @Expose
    private List<DigitalServiceList> serviceList = null;
    /**
     * Both totals are strings, so callers must parse them. A reply may fill one total without the
     * other.
     */
    @SerializedName("totalTransaction")
    @Expose
    private String totalTransaction;
    @SerializedName("totalTransactionCount")
    @Expose
    private String totalTransactionCount;









    @SerializedName("referralCode")
    @Expose
    private String referralCode;


    /**
     * This boolean is false when bonus_added is absent, which cannot be told apart from an
     * explicit false.
     */
    @SerializedName("bonus_added")
    @Expose
    private boolean bonusAdded;



    @SerializedName("bonusdetails")
    @Expose
    private Bonusdetails bonusdetails;




    @SerializedName("bonusnetwork")
    @Expose
    private BonusNetwork bonusnetwork;


    public String getTotalTransaction() {
        return totalTransaction;
    }
    public String getTotalTransactionCount() {
        return totalTransactionCount;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getLink() {
        return link;
    }
    public boolean isBonusAdded() {
        return bonusAdded;
    }

    public Bonusdetails getBonusdetails() {
        return bonusdetails;
    }

    public List<CategoryEarningList> getCategoryEarningList() {
        return categoryEarningList;
    }
    public CategoryEarningList getCategoryEarning() {
        return categoryEarning;
    }

    public List<CategorySlabCommisionList> getCategorySlabCommisionList() {
        return categorySlabCommisionList;
    }
    public List<BillerSlabCommisionList> getBillerSlabCommisionList() {
        return billerSlabCommisionList;
    }
    public List<DigitalServiceList> getServiceList() {
        return serviceList;
    }


    public BonusNetwork getBonusnetwork() {
        return bonusnetwork;
    }



    public String getMessage() {
        return message;
    }

    /**
     * Returns the errorStatus value from the reply, not a separately computed success flag.
     */
    public boolean isStatus() {
        return status;
    }


    public List<Country> getCountries() {
        return countries;
    }

    public List<States> getStates() {
        return states;
    }

    public ProfileData getProfileData() {
        return profileData;
    }


    public List<DocumentTypes> getDocumentTypes() {
        return documentTypes;
    }

    public KycDocument getKycDocument() {
        return kycDocument;
    }

    public List<ConsumerCategoryList> getCategorylist() {
        return categorylist;
    }

    public List<ConsumerSubCategoryList> getSubcategorylist() {
        return subcategorylist;
    }

    public List<ConsumerStatusList> getStatuslist() {
        return statuslist;
    }

    public List<PriorityList> getPrioritylist() {
        return prioritylist;
    }



    public CcfResponse getCcfResponse() {
        return ccfResponse;
    }
    public String getInvoiceRequestURL() {
        return invoiceRequestURL;
    }






    public List<ComplaintType> getComplaintTypes() {
        return complaintTypes;
    }

    public List<ParticipationType> getParticipationTypes() {
        return participationTypes;
    }

    public List<DispositionList> getDispositionList() {
        return dispositionList;
    }

    public List<OrderHistory> getOrderHistory() {
        return orderHistory;
    }

    public List<OrderHistory> getOrderDetails() {
        return orderDetails;
    }


    public List<TransactionStatus> getTransactionStatus() {
        return transactionStatus;
    }
    public List<OfferListResponse> getOfferListResponse() {
        return offerListResponse;
    }

    public String getOfferListLastUpdated() {
        return offerListLastUpdated;
    }
    public String getRunningBalance() {
        return runningBalance;
    }
    public DcrResponse getPosDCRMoneyCountList() {
        return posDCRMoneyCountList;
    }




    public List<String> getDropdownList() {
        return dropdownList;
    }




    public List<RechargePlan> getRechargePlan() {
        return rechargePlan;
    }
    public PrepaidAutoFetchResponse getmPrepaidAutoFetchResponse() {
        return mPrepaidAutoFetchResponse;
    }
    public List<String> getPaymentModes() {
        return paymentModes;
    }
    public List<SubdivList> getSubdivList() {
        return subdivList;
    }

    /**
     * Returns the same reference as getServiceList, so the two getters are interchangeable.
     */
    public List<DigitalServiceList> getDigitalServiceList() {
        return serviceList;
    }


}
