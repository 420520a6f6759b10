/*
 * Defines the dashboard screen's presenter/view contract. The presenter interface lists requests
 * for categories, billers, bill fetch and processing, offers, points, coupons, CCF, payment
 * requests, histories, the Firebase token and the app version, and the view interface lists the
 * callbacks that carry their results. Because the outer type is an interface, both nested
 * interfaces are implicitly public and static.
 */
package com.renmetro.xpaylife.view.dashboard;

import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.CcfBody;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.FetchBillBody;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public interface DashboardContract {
    /**
     * Some requests take plain ids and others a prebuilt body. billProcess takes a
     * PaymentGatewayResponse as its input rather than a request body.
     */
    interface PresenterContract extends BasePresenter {
        void getSubdivList();

        void getPendingHistory(String agentId);

        void getPaidHistory(String agentId);

        void loadCategoryData();

        void getBillersData(String categoryName, String deviceLocation, String servicePartnerId);

        void fetchBill(FetchBillBody mFetchBillBody);

        void billProcess(PaymentGatewayResponse mPaymentGatewayResponse);

        void getOffers();

        void redeemXpayPoints(RedeemXpayPointsBody mRedeemXpayPointsBody);

        void getXpayPoints();

        void getRewardsAfterTransaction(String userId);

        void applyCouponCode(CouponBody mCouponBody);

        void calculateCCF(CcfBody mCcfBody);

        void getPayRequest(PayRequestBody requestBody);

        void checkTxnStatus(String txnId);

        void sendFirebaseToken(LoginBody mLoginBody);

        /**
         * Takes the app version as an int rather than a string.
         */
        void checkAppVersion(int appVersion);


    }

    /**
     * Callbacks are not named one-to-one with the presenter methods (for example getSubdivList
     * versus onSubDivResponse, and checkTxnStatus versus onTxnStatusCheckResponse), so match them
     * by purpose when adding a new pair.
     */
    interface ViewContract extends BaseView {

        /**
         * The only callback that receives a bare String rather than a response object.
         */
        void onXpayPointsResponse(String userXpayPoints);

        void onLoadCategoryDataResponse(LoadCategoryDataResponse response);

        void onBillersDataResponse(LoadBillersDataResponse response);

        void onFetchBillResponse(FetchBillResponse mFetchBillResponse);

        void onbillProcessResponse(BillProcessResponse mBillProcessResponse);

        /**
         * Receives the same PaymentGatewayResponse type that billProcess accepts, so a
         * status-check result is type-compatible with billProcess.
         */
        void onTxnStatusCheckResponse(PaymentGatewayResponse response);

        void onOffersResponse(StatusResponse statusResponse);

        void onRedeemXpayPointsResponse(RedeemXpayPointsResponse mRedeemXpayPointsResponse);

        void onApplyCouponCodeResponse(CouponResponse mCouponResponse);

        void onCalculateCCF(StatusResponse statusCcfResponse);

        void onPayRequestResponse(PaymentRequestResponse response);

        void onRewardsAfterTransactionResponse(StatusResponse statusResponse);

        void onFirebaseTokenResponse(UpdateDeviceResponse updateDeviceResponse);

        void onCheckAppVersion(StatusResponse statusResponse);

        void onPaidHistoryResponse(StatusResponse statusResponse);

        void onPendingHistoryResponse(StatusResponse statusResponse);

        void onSubDivResponse(StatusResponse statusResponse);

    }
}
