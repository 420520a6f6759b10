/*
 * Pairs the interfaces of the education screen: each request method of the presenter leads, on
 * success, to the view callback on the same subject (fetchBill to onFetchBillResponse, getCityList
 * to onCityListResponse). Loading, error and completion signals come from BaseView.
 */
package com.renmetro.xpaylife.view.education;

import com.renmetro.xpaylife.model.pojo.CcfBody;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.FetchBillBody;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class EducationContract {

    /** View Contract for Education Activity*/
 interface ViewContract extends BaseView {

    /**
     * Receives the biller list only when the server reports a successful status.
     */
    void onBillersDataResponse(LoadBillersDataResponse response);

    void onFetchBillResponse(FetchBillResponse response);

    /**
     * Points arrive as the raw String from the profile data, with no parsing.
     */
    void onXpayPointsResponse(String points);

    void onCalculateCCF(StatusResponse response);

    void onPendingHistoryResponse(StatusResponse response);

    void onPaidHistoryResponse(StatusResponse response);

    void onStateListResponse(StatusResponse response);

    void onCityListResponse(StatusResponse response);

    /**
     * Called with the coupon response whatever its status, so the view must check the result
     * itself.
     */
    void onApplyCouponCodeResponse(CouponResponse response);

    void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response);
  }

    /** Presenter Contract for Education Activity*/
  interface PresenterContract extends BasePresenter {

      /**
       * Arguments go to the request in this order: category, service partner id, state, city.
       */
      void getEducationBillers(String catName,String servicePartnerId,String state,String city);

      void fetchBill(FetchBillBody body);

    void getXpayPoints();

    void calculateCCF(CcfBody ccfBody);

    /**
     * The operator value is sent as the service field of the history request.
     */
    void getPendingHistory(String operator);

    void getPaidHistory(String operator);

    void getStateList();

    /**
     * The state id comes from a state list response; the service provider is read by the
     * presenter.
     */
    void getCityList(String stateID);

    void applyCouponCode(CouponBody couponBody);

    void redeemXpayPoints(RedeemXpayPointsBody body);
  }
}
