/*
 * Declares the two sides of the mobile prepaid recharge screen as nested interfaces.
 * PresenterContract lists the requests a view can start, and ViewContract lists the callbacks
 * through which their results come back. A presenter implements the first and is handed an
 * implementation of the second, as DynamicPlansFragment does when it creates
 * MobileRechargePresenter with itself. Loading, error and completion callbacks come from BaseView
 * rather than being declared here.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.PrepaidOperatorList;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationBody;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class MobileRechargeContract {

    /**
     * Every implementer must provide all of these callbacks, even those it never needs;
     * DynamicPlansFragment leaves most of them empty.
     */
    public interface ViewContract extends BaseView {

        public void onApplyCouponCodeResponse(CouponResponse couponResponse);

        public void onGetLocationListResponse(StatusResponse statusResponse);

        public void onGetPlansNameListResponse(StatusResponse statusResponse);

        public void onGetPrepaidAutoFetch(StatusResponse statusResponse);

        /**
         * DynamicPlansFragment reads the plans out of this response with getRechargePlan after
         * calling getRechargePlansList.
         */
        public void onGetRechargePlansListResponse(StatusResponse statusResponse);

        public void onOperatorListResponse(PrepaidOperatorList prepaidOperatorList);

        public void onPaidHistoryResponse(StatusResponse paidHistory);

        public void onPayRequestResponse(PaymentRequestResponse payRequestResponse);

        public void onPendingHistoryResponse(StatusResponse statusResponse);

        public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse redeemXpayPointsResponse);

        public void onValidatePrepaidAmountResponse(PrepaidValidationResponse prepaidValidationResponse);

        /**
         * Unlike the other results, points arrive as a plain String.
         */
        public void onXpayPointsResponse(String xpayPoints);
    }

    /**
     * Package-private, so only code in this package can depend on the presenter side.
     */
    interface PresenterContract extends BasePresenter {

        public void applyCouponCode(CouponBody applyCouponCodeBody);

        public void getLocationList();

        public void getOperatorList();

        public void getPaidHistory(String request);

        public void getPayRequest(PayRequestBody payRequestBody);

        public void getPendingHistory(String request);

        public void getPlansNameList(PlansBody plansbody);

        public void getPrepaidAutoFetch(String mobile);

        /**
         * DynamicPlansFragment sets the plan name on the body before calling this.
         */
        public void getRechargePlansList(PlansBody plansBody);

        public void getXpayPoints();

        public void redeemXpayPoints(RedeemXpayPointsBody redeemXpayPointsBody);

        public void validatePrepaidAmount(PrepaidValidationBody prepaidValidationBody);
    }
}
