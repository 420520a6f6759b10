/*
 * Catch-all reply model that Gson fills from whichever keys a server response carries. Each field
 * maps to one JSON key through @SerializedName and is read through a getter that returns the
 * stored value itself, so a returned list is the same object held here. A key absent from a given
 * reply leaves its list or object field null and its primitive field at false or 0. Callers must
 * therefore null-check every list they read. UpdateDeviceResponse extends this class, so the same
 * keys are also read into that subclass.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic POJO class
 */

public class StatusResponse {

    /**
     * Primitive boolean: a reply without isNewUser reads as false, the same as an explicit false.
     */
    @SerializedName("isNewUser")
    @Expose
    private boolean isNewUser;

    public boolean isNewUser() {
        return isNewUser;
    }
    /**
     * The = null initializers on list fields only make the default explicit. Gson keeps null when
     * the key is absent and builds a list when it is present, so an empty JSON array gives an
     * empty list rather than null.
     */
    @SerializedName("_offerlist")
    @Expose
    private List<OfferListResponse> offerListResponse = null;

    /**
     * Mapped from the key mnpResponse into a PrepaidAutoFetchResponse; the m prefix on the field
     * name has no effect on the JSON key.
     */
    @SerializedName("mnpResponse")
    @Expose
    private PrepaidAutoFetchResponse mPrepaidAutoFetchResponse;

    public List<OfferListResponse> getOfferListResponse() {
        return offerListResponse;
    }

    /**
     * Mapped from the key errorStatus, not status, and read through isStatus(). Because it is
     * primitive, a reply that omits errorStatus gives false.
     */
    @SerializedName("errorStatus")
    @Expose
    private boolean status;
    /**
     * Text from the errorMsg key; null when the reply has none.
     */
    @SerializedName("errorMsg")
    @Expose
    private String message;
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
     * order_history and order_details both hold OrderHistory items, but in separate fields, so
     * each key fills only its own list.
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
    @SerializedName("ccfResponse")
    @Expose
    private CcfResponse ccfResponse;
    @SerializedName("invoiceRequestURL")
    @Expose
    private String invoiceRequestURL;
    /**
     * Read from the key lastUpdated and returned by getOfferListLastUpdated() as an unparsed
     * string.
     */
    @SerializedName("lastUpdated")
    @Expose
    private String offerListLastUpdated;
    /**
     * Read from the key applicationVersioUpdate, spelled as written; a key spelled any other way
     * in the JSON leaves this null.
     */
    @SerializedName("applicationVersioUpdate")
    @Expose
    private String appVersion;
    @SerializedName("_calenderList")
    @Expose
    private List<CalenderList> calenderList = null;
    @SerializedName("_days")
    @Expose
    private List<Day> days = null;
    @SerializedName("referralCode")
    @Expose
    private String referralCode;
    @SerializedName("dropdownList")
    @Expose
    private List<String> dropdownList = null;
    @SerializedName("rechargePlan")
    @Expose
    private List<RechargePlan> rechargePlan = null;
    @SerializedName("subdivList")
    @Expose
    private List<SubdivList> subdivList = null;
    @SerializedName("kioskData")
    @Expose
    private List<KioskList> kioskList = null;
    @SerializedName("Voucherlist")
    @Expose
    private List<VoucherList> voucherlist = null;
    @SerializedName("xpay_points")
    @Expose
    private String xpayPoints;
    /**
     * The paging counters are primitive ints, so a reply without them gives 0. For example, a
     * reply carrying only total_pages 5 gives getTotalPages() 5 and getCurrentPage() 0.
     */
    @SerializedName("total_pages")
    @Expose
    private int totalPages;
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    /**
     * current_pages is a separate key from current_page, held in its own field and read by
     * getCurrentPages(). The two are not linked and may differ.
     */
    @SerializedName("current_pages")
    @Expose
    private int currentPages;
@SerializedName("PaylinkBiller")
@Expose
private  PaylinkBiller paylinkBiller;
@SerializedName("offerimages")
@Expose
private List<Offerimage> offerimages = null;
@SerializedName("_topbillerlist")
@Expose
private List<TopBillerList> topbillerlist = null;

/**
 * Filled from the key rewardListResponse, distinct from the _RewardList key that fills rewardList,
 * though both hold RewardListResponse items. getRewardListResponse() and getRewardList() each
 * return only their own field.
 */
@SerializedName("rewardListResponse")
@Expose
private List<RewardListResponse> rewardListResponse = null;

    @SerializedName("MyFavouriteList")
    @Expose
    private List<FavBillerList> favBillerList = null;

    public List<FavBillerList> getFavBillerList() {
        return favBillerList;
    }

    public PaylinkBiller getPaylinkBiller() {
        return paylinkBiller;
    }

    public List<TopBillerList> getTopbillerlist() {
        return topbillerlist;
    }

    public List<OfferCategory> getOfferCategories() {
        return offerCategories;
    }

    /**
     * This field is declared after its getter. Gson maps by field, so declaration order has no
     * effect on parsing.
     */
    @SerializedName("_offer")
    @Expose
    private List<OfferCategory> offerCategories = null;


    public List<Offerimage> getOfferimages() {
        return offerimages;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }
    public String getMessage() {
        return message;
    }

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

    public CcfResponse getCcfResponse() {
        return ccfResponse;
    }

    public String getInvoiceRequestURL() {
        return invoiceRequestURL;
    }

    public String getOfferListLastUpdated() {
        return offerListLastUpdated;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<CalenderList> getCalenderList() {
        return calenderList;
    }

    public List<Day> getDays() {
        return days;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public List<String> getDropdownList() {
        return dropdownList;
    }

    public List<RechargePlan> getRechargePlan() {
        return rechargePlan;
    }

    public PrepaidAutoFetchResponse getPrepaidAutoFetchResponse() {
        return mPrepaidAutoFetchResponse;
    }

    public List<SubdivList> getSubdivList() {
        return subdivList;
    }

    public List<KioskList> getKioskList() {
        return kioskList;
    }

    public List<VoucherList> getVoucherlist() {
        return voucherlist;
    }

    public String getXpayPoints() {
        return xpayPoints;
    }

    public int getCurrentPages() {
        return currentPages;
    }

    @SerializedName("city_list")
    @Expose
    private List<String> cityList = null;

    public List<String> getCityList() {
        return cityList;
    }

    /**
     * Declared as ArrayList rather than List, so the getter hands back an ArrayList and Gson
     * builds one for the state_list key.
     */
    public ArrayList<StateList> getStateList() {
        return stateList;
    }

    @SerializedName("state_list")
    @Expose
    private ArrayList<StateList> stateList = null;

    @SerializedName("_contactlist")
    @Expose
    private List<Contacts> contactlist = null;

    public List<Contacts> getContactList() {
        return contactlist;
    }

    public List<RewardListResponse> getRewardList() {
        return rewardList;
    }

    @SerializedName("_RewardList")
    @Expose
    private List<RewardListResponse> rewardList = null;

    public List<RewardDetails> getRewardDetails() {
        return rewardDetails;
    }

    /**
     * Reward detail records come from the key _record.
     */
    @SerializedName("_record")
    @Expose
    private List<RewardDetails> rewardDetails = null;

    public List<RewardListResponse> getRewardListResponse() {
        return rewardListResponse;
    }
}
