/*
 * Sends the education screen's requests to the remote service and routes each result to the view.
 * Every request method builds a reactive call, adds its subscription to the inherited mDisposable,
 * and signals onLoading when subscribed. A success status goes to a per-request view callback; a
 * false status generally goes to onShowError with the server message, and a thrown error to
 * onShowError with a NetworkError message. onUnSubscriber clears mDisposable and should be called
 * when the view goes away.
 */
package com.renmetro.xpaylife.view.education;

import com.renmetro.xpaylife.XbillpayApplication;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.BillersBody;
import com.renmetro.xpaylife.model.pojo.CcfBody;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.FetchBillBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EducationPresenter extends Presenter implements EducationContract.PresenterContract {
    /**
     * View that every result and status callback is delivered to; set only by the one-argument
     * constructor.
     */
    EducationContract.ViewContract mViewContract;


    public EducationPresenter(EducationContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    /**
     * Leaves mViewContract null; each request method calls into it from its first subscription
     * step.
     */
    public EducationPresenter() {

    }

    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Clears every subscription added by the request methods, so calls still in flight no
        // longer reach the view.
        mDisposable.clear();
    }


    @Override
    public void getEducationBillers(String catType, String spId, String stateName, String cityName) {
        BillersBody billersBody = new BillersBody();
        billersBody.setCategoryName(catType);
        billersBody.setState(stateName);
        billersBody.setCity(cityName);
        billersBody.setServicePartnerId(spId);

        // The request subscribes on the computation scheduler and delivers results on the Android
        // main thread, so view callbacks may touch UI; onLoading fires at subscription, before any
        // response.
        mDisposable.add(RetrofitClient.getXbillpayService().loadBillersData(billersBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(billersDataResponse -> {
                    // A response with a false status still completes normally, so the view gets
                    // onShowError and then onComplete.
                    if (billersDataResponse.isStatus()) {
                        mViewContract.onBillersDataResponse(billersDataResponse);
                    } else {
                        mViewContract.onShowError(billersDataResponse.getMessage());
                    }
                }, throwable -> {
                    // On a thrown error the stream terminates without completing, so only
                    // onShowError reaches the view and onComplete is never called.
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));
    }

    @Override
    public void fetchBill(FetchBillBody fetchBillBody) {
        // Same pattern as getEducationBillers: success goes to onFetchBillResponse, a false status
        // to onShowError with the server message.
        mDisposable.add(RetrofitClient.getXbillpayService().fetchBill(fetchBillBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(fetchBillResponse -> {
                    if (fetchBillResponse.isStatus()) {
                        mViewContract.onFetchBillResponse(fetchBillResponse);
                    } else {
                        mViewContract.onShowError(fetchBillResponse.getMessage());
                    }
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));
    }

    @Override
    public void calculateCCF(CcfBody ccfBody) {
        // The CcfBody is sent unchanged; a success status goes to onCalculateCCF.
        mDisposable.add(RetrofitClient.getXbillpayService().calculateCCF(ccfBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onCalculateCCF(response);
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));
    }

    @Override
    public void getStateList() {
        // The service provider is read from PreferenceUtil, not passed by the caller, so the state
        // list follows the stored preference.
        mDisposable.add(RetrofitClient.getXbillpayService().getStateList(PreferenceUtil.getInstance(XbillpayApplication.getAppContext()).getServiceProvider())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(statusResponse -> {
                    if (statusResponse.isStatus()) {

                        mViewContract.onStateListResponse(statusResponse);
                    } else {
                        mViewContract.onShowError(statusResponse.getMessage());
                    }
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));

    }

    @Override
    public void getCityList(String stateId) {
        // Sends the stored service provider together with the given state id.
        mDisposable.add(RetrofitClient.getXbillpayService().getCityList(PreferenceUtil.getInstance(XbillpayApplication.getAppContext()).getServiceProvider(),stateId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(statusResponse -> {
                    if (statusResponse.isStatus()) {

                        mViewContract.onCityListResponse(statusResponse);
                    } else {
                        mViewContract.onShowError(statusResponse.getMessage());
                    }
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));

    }

    @Override
    public void getPendingHistory(String catName) {
        // Only the service field of the history body is filled, from the given category name.
        TransactionHistoryBody historyBody = new TransactionHistoryBody();
        historyBody.setService(catName);
        mDisposable.add(RetrofitClient.getXbillpayService().getPendingHistory(historyBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    // A false status gets no callback at all, neither onPendingHistoryResponse nor
                    // onShowError; the view sees only onLoading and onComplete.
                    if (response.isStatus()) {
                        mViewContract.onPendingHistoryResponse(response);
                    }
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));
    }

    @Override
    public void getPaidHistory(String catName) {
        TransactionHistoryBody historyBody = new TransactionHistoryBody();
        historyBody.setService(catName);
        mDisposable.add(RetrofitClient.getXbillpayService().getPaidHistory(historyBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    // As with pending history, a false status leaves the view with just onLoading
                    // and onComplete.
                    if (response.isStatus()) {
                        mViewContract.onPaidHistoryResponse(response);
                    }
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));
    }

    @Override
    public void applyCouponCode(CouponBody couponBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().applyCouponCode(couponBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    // No status check: the view gets every coupon response, successful or not.
                    mViewContract.onApplyCouponCodeResponse(response);
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));

    }

    @Override
    public void redeemXpayPoints(RedeemXpayPointsBody body) {
        mDisposable.add(RetrofitClient.getXbillpayService().redeemXpayPoints(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    // As with coupons, every response is passed through and the view decides what
                    // a false status means.
                    mViewContract.onRedeemXpayPointsResponse(response);
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));

    }

    @Override
    public void getXpayPoints() {
        // Fetches the whole profile but forwards only its Xpay points value; a false status goes
        // to onShowError instead.
        mDisposable.add(RetrofitClient.getXbillpayService().getProfile()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onXpayPointsResponse(response.getProfileData().getxPayPoints());
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> mViewContract.onComplete()));
    }
}
