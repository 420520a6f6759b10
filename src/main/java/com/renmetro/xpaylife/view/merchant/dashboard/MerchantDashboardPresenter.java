/*
 * Drives the merchant dashboard's network calls. Each public method builds or receives a request
 * body, calls the matching service method, runs it off the main thread and reports the outcome to
 * the view contract given at construction. Every request has the same shape: a reply whose status
 * flag is false goes to onShowError with the server's message, a thrown error goes to onShowError
 * through NetworkError, and completion goes to onComplete. All subscriptions are collected in the
 * inherited mDisposable, so onUnSubscriber can drop them together when the view goes away.
 */
package com.renmetro.xpaylife.view.merchant.dashboard;

import com.renmetro.xpaylife.XbillpayApplication;
import com.renmetro.xpaylife.model.marchantpojo.LoginBodyMerchant;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataBody;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MerchantDashboardPresenter extends Presenter implements MerchantDashboardContract.PresenterContract {


    /**
     * View that receives every callback. It is set once in the constructor and never replaced, so
     * onUnSubscriber should run before that view goes away.
     */
    private MerchantDashboardContract.ViewContract mViewContract;

    public MerchantDashboardPresenter(MerchantDashboardContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    /**
     * Nothing needs to start here, because each request subscribes on its own when its method is
     * called.
     */
    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Called when the view detaches. It clears mDisposable, the container that every request
        // method below adds its subscription to.
        mDisposable.clear();
    }

    @Override
    public void merchantLogin(LoginBodyMerchant body) {
        // subscribeOn puts the network call on the IO scheduler, and observeOn moves the results
        // back to the Android main thread so the view callbacks can touch widgets. onLoading fires
        // as soon as the subscription starts, before any reply arrives.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .loginMerchant(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                    // A reply can arrive without error yet carry status false. In that case the
                    // server's message goes to onShowError instead of the login result reaching
                    // the view.
                    if (merchant.isStatus()) {
                        mViewContract.onPosLoginResponse(merchant);
                    } else {
                        mViewContract.onShowError(merchant.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()));
    }

    @Override
    public void getRunningBalance() {
        // Unlike the other requests, this one has no doOnSubscribe, so a balance refresh never
        // calls onLoading on the view.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getWalletBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(merchant -> {
                    if (merchant.isStatus()) {
                        mViewContract.onRunningBalanceResponse(merchant);
                    } else {
                        mViewContract.onShowError(merchant.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()));
    }

    @Override
    public void loadCategoryDataMerchant() {
        // The category request body is filled here rather than by the caller, with a fixed source
        // tag and the machine code read from the app's preferences as the device id.
        LoadCategoryDataBody body = new LoadCategoryDataBody();
        body.setSource("MER_APP");
        body.setDevice_id(PreferenceUtil.getInstance(XbillpayApplication.getAppContext()).getMachineCode());
        mDisposable.add(RetrofitClient.getXbillpayService()
                .loadCategoryDataMerchant(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onLoadCategoryDataResponse(response);
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()));
    }

    @Override
    public void getOffersMerchant() {
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getOffersMerchant()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onOffersResponse(response);
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()));
    }

    @Override
    public void checkTxnStatus(String txnId) {
        // Only the transaction reference id is set on the pay request body; the other fields stay
        // as a new PayRequestBody holds them.
        PayRequestBody body = new PayRequestBody();
        body.setxPayTxnRefId(txnId);
        mDisposable.add(RetrofitClient.getXbillpayService()
                .checkTxnStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onTxnStatusCheckResponse(response);
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()));
    }

    @Override
    public void sendFirebaseToken(LoginBody body) {
        // The caller supplies the whole LoginBody, and this method only sends it and routes the
        // reply.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .sendFirebaseToken(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onFirebaseTokenResponse(response);
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()));
    }

    @Override
    public void checkAppVersion(int versionNumber) {
        // The caller's version number is sent together with a fixed platform string that is passed
        // exactly as written.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .checkAppVersion(versionNumber, "ANDRIOD")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onCheckAppVersion(response);
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()), () -> mViewContract.onComplete()));
    }
}
