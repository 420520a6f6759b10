/*
 * Bridges the mobile prepaid recharge view and the remote bill-pay service returned by
 * RetrofitClient.getXbillpayService(). Each public method takes or builds a request body and
 * starts one request on the IO scheduler. The outcome is delivered on the Android main thread to
 * the single view contract given at construction. Most calls signal onLoading on subscribe, route
 * a response with a true status to a matching view callback, turn a thrown error into onShowError,
 * and report normal completion through onComplete. Every subscription is added to the inherited
 * mDisposable, so onUnSubscriber can clear them all together.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MobileRechargePresenter extends Presenter implements MobileRechargeContract.PresenterContract {

    /**
     * Receives every callback from the requests below for as long as their subscriptions stay in
     * mDisposable.
     */
    MobileRechargeContract.ViewContract mViewContract;

    public MobileRechargePresenter(MobileRechargeContract.ViewContract viewContract) {
        mViewContract = viewContract;
    }

    /**
     * Nothing starts here; each request begins only when its own method is called.
     */
    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Call this when the view goes away; it clears the subscriptions collected by every
        // request method in one step.
        mDisposable.clear();
    }

    @Override
    public void getOperatorList() {
        // subscribeOn moves the network call to the IO scheduler, and observeOn brings results
        // back to the main thread, where the view can touch its widgets. doOnSubscribe fires
        // onLoading as soon as the request is subscribed. Error and completion are exclusive
        // terminal events, so on a thrown error onComplete does not run and onShowError has to end
        // the loading state.
        mDisposable.add(RetrofitClient.getXbillpayService().getOperatorList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    // A false status means the server answered but refused; its message is shown
                    // instead of the operator list.
                    if (response.isStatus()) {

                        mViewContract.onOperatorListResponse(response);

                    } else {

                        mViewContract.onShowError(response.getMessage());
                    }

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void getLocationList() {
        // Follows the same pattern as getOperatorList, with the location list passed on when the
        // status is true.
        mDisposable.add(RetrofitClient.getXbillpayService().getLocationList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    if (response.isStatus()) {

                        mViewContract.onGetLocationListResponse(response);

                    } else {

                        mViewContract.onShowError(response.getMessage());
                    }

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void getPlansNameList(PlansBody plansBody) {
        // The caller's PlansBody is sent as given; PrepaidPlansActivity turns the returned names
        // into tabs.
        mDisposable.add(RetrofitClient.getXbillpayService().getPlansNameList(plansBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    if (response.isStatus()) {

                        mViewContract.onGetPlansNameListResponse(response);

                    } else {

                        mViewContract.onShowError(response.getMessage());
                    }

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void getRechargePlansList(PlansBody plansBody) {
        // Uses the same PlansBody query as getPlansNameList but asks for the recharge plans list
        // itself.
        mDisposable.add(RetrofitClient.getXbillpayService().getRechargePlansList(plansBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    if (response.isStatus()) {

                        mViewContract.onGetRechargePlansListResponse(response);

                    } else {

                        mViewContract.onShowError(response.getMessage());
                    }

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void getPrepaidAutoFetch(String mobileNo) {

        // Only the mobile number is set on a fresh PlansBody; every other field keeps the default
        // PlansBody gives it.
        PlansBody plansBody = new PlansBody();

        plansBody.setMobileNo(mobileNo);

        // This chain has no doOnSubscribe, so the lookup runs without onLoading. The response
        // reaches the view whatever its status.
        mDisposable.add(RetrofitClient.getXbillpayService().getPrepaidAutoFetch(plansBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {

                    mViewContract.onGetPrepaidAutoFetch(response);

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void getPendingHistory(String catName) {

        TransactionHistoryBody transactionHistoryBody = new TransactionHistoryBody();

        // The category name is sent as the service field of the history query.
        transactionHistoryBody.setService(catName);

        mDisposable.add(RetrofitClient.getXbillpayService().getPendingHistory(transactionHistoryBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    // A false status produces no view call here; the view gets only onComplete.
                    if (response.isStatus()) {

                        mViewContract.onPendingHistoryResponse(response);

                    }

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void getPaidHistory(String catName) {

        TransactionHistoryBody transactionHistoryBody = new TransactionHistoryBody();

        transactionHistoryBody.setService(catName);

        mDisposable.add(RetrofitClient.getXbillpayService().getPaidHistory(transactionHistoryBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    // As with pending history, a false status yields nothing but onComplete.
                    if (response.isStatus()) {

                        mViewContract.onPaidHistoryResponse(response);

                    }

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void validatePrepaidAmount(PrepaidValidationBody prepaidValidationBody) {
        // On success the validation response goes to the view; a false status shows the server
        // message instead.
        mDisposable.add(RetrofitClient.getXbillpayService().validatePrepaidAmount(prepaidValidationBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    if (response.isStatus()) {

                        mViewContract.onValidatePrepaidAmountResponse(response);

                    } else {

                        mViewContract.onShowError(response.getMessage());
                    }

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void applyCouponCode(CouponBody couponBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().applyCouponCode(couponBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    // The coupon response is forwarded without a status check, so the view has to
                    // detect a rejected coupon from the response itself.
                    mViewContract.onApplyCouponCodeResponse(response);

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void redeemXpayPoints(RedeemXpayPointsBody redeemXpayPointsBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().redeemXpayPoints(redeemXpayPointsBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    // Like the coupon call, the redeem response reaches the view whatever its
                    // status.
                    mViewContract.onRedeemXpayPointsResponse(response);

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void getXpayPoints() {
        // Points are read through the profile endpoint. Only the xPayPoints string from the
        // profile data reaches the view, not the whole profile.
        mDisposable.add(RetrofitClient.getXbillpayService().getProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    if (response.isStatus()) {

                        mViewContract.onXpayPointsResponse(response.getProfileData().getxPayPoints());

                    } else {

                        mViewContract.onShowError(response.getMessage());
                    }

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }

    @Override
    public void getPayRequest(PayRequestBody payRequestBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().getPayRequest(payRequestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> mViewContract.onLoading()
        ).subscribe(
                response -> {

                    // Only a true status passes the payment request response on; otherwise the
                    // server message is shown.
                    if (response.isStatus()) {

                        mViewContract.onPayRequestResponse(response);

                    } else {

                        mViewContract.onShowError(response.getMessage());
                    }

                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()
        ));
    }
}
