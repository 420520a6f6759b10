/*
 * Defines the two sides of the merchant dashboard: the presenter contract lists the requests the
 * view issues, and the view contract lists the callbacks that deliver each answer. Most requests
 * map to one callback, for example loadCategoryDataMerchant to onLoadCategoryDataResponse and
 * checkAppVersion to onCheckAppVersion.
 */
package com.renmetro.xpaylife.view.merchant.dashboard;

import com.renmetro.xpaylife.model.marchantpojo.LoginBodyMerchant;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.marchantpojo.loginResponseMerchant;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class MerchantDashboardContract {
    /**
     * Implemented by the activity; each method receives one server answer, and the caller must be
     * ready for it at any time after the matching request.
     */
    interface ViewContract extends BaseView {
        void onLoadCategoryDataResponse(LoadCategoryDataResponse response);

        void onOffersResponse(StatusResponse response);

        void onTxnStatusCheckResponse(PaymentGatewayResponse response);

        void onRunningBalanceResponse(StatusResponseMerchant response);

        void onPosLoginResponse(loginResponseMerchant response);

        void onFirebaseTokenResponse(UpdateDeviceResponse response);

        void onCheckAppVersion(StatusResponse response);
    }

    /**
     * Requests the presenter makes; checkAppVersion takes the installed version number, and
     * checkTxnStatus takes a pending transaction id.
     */
    interface PresenterContract extends BasePresenter {
        void loadCategoryDataMerchant();
        void getOffersMerchant();
        void checkTxnStatus(String txn_id);
        void getRunningBalance();
        void merchantLogin(LoginBodyMerchant body);
        void sendFirebaseToken(LoginBody body);
        void checkAppVersion(int appVersion);
    }
}
