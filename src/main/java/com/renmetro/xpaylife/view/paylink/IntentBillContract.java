/*
 * Pairs a presenter interface with a view interface for the bill-payment-link screen, each
 * presenter request having a matching view callback that receives its result. Both interfaces are
 * package-private, so only classes in this package can implement them, and the view also inherits
 * the loading, error and completion hooks from BaseView that the presenter calls.
 */
package com.renmetro.xpaylife.view.paylink;

import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class IntentBillContract {

    interface PresenterContract extends BasePresenter {

        void getXpayPoints();

        void redeemXpayPoints(RedeemXpayPointsBody body);

        void getPayRequest(PayRequestBody body);

        /**
         * amount travels as text and is placed unchanged into the request body.
         */
        void getBillerDetails(String billerId, String amount);

        void applyCouponCode(CouponBody body);
    }

    interface ViewContract extends BaseView {
        /**
         * Receives only the points value as a string, not the whole profile response.
         */
        void onXpayPointsResponse(String xPayPoints);

        void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response);

        void onPayRequestResponse(PaymentRequestResponse response);

        void onBillerDetailsResponse(StatusResponse response);

        void onApplyCouponCodeResponse(CouponResponse response);
    }
}
