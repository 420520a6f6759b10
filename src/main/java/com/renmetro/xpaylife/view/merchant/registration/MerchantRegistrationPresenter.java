/*
 * Presenter for the merchant onboarding screens that turns each view request into one call on the
 * remote billing service and reports the outcome back through the view contract. Every request
 * method works the same way: it builds a request body, runs the call on the computation scheduler,
 * delivers results on the Android main thread and calls onLoading as soon as it subscribes. A
 * reply whose status flag is true goes to that request's own success callback; a false flag or a
 * thrown error goes to onShowError. Each subscription is added to the inherited mDisposable, which
 * onUnSubscriber clears, so the view should call it when it is destroyed.
 */
package com.renmetro.xpaylife.view.merchant.registration;

import com.renmetro.xpaylife.model.marchantpojo.MerchantEmailBody;
import com.renmetro.xpaylife.model.marchantpojo.MerchantRegistrationBody;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MerchantRegistrationPresenter extends Presenter implements MerchantRegistrationContract.PresenterContract {

    /**
     * Receives every loading, success and error callback, so it must be set through the
     * one-argument constructor before any request method runs.
     */
    MerchantRegistrationContract.ViewContract mViewContract;

    public MerchantRegistrationPresenter(MerchantRegistrationContract.ViewContract contract) {
        mViewContract = contract;
    }

    /**
     * Leaves mViewContract null, so a presenter built this way cannot run any of the request
     * methods below.
     */
    public MerchantRegistrationPresenter() {

    }

    /**
     * Nothing is started here; network work begins only when a request method is called.
     */
    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Clearing drops every request added by the methods below, so their callbacks stop
        // reaching a view that is being destroyed; the status activity calls this from onDestroy.
        mDisposable.clear();
    }


    @Override
    public void getMerchantOnboardingStatus(String deviceId) {
        // The email body type is reused here with only the device id filled in, while sendEmail
        // and verifyEmail fill its email and OTP fields instead.
        MerchantEmailBody merchantOnboardingStatusBody = new MerchantEmailBody();
        merchantOnboardingStatusBody.setDeviceId(deviceId);
        // subscribeOn moves the request off the caller's thread and observeOn brings the result
        // back to the main thread, because the callbacks change views.
        mDisposable.add(RetrofitClient.getXbillpayService().getMerchantOnboardingStatus(merchantOnboardingStatusBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            // A false status means the server answered but refused, so its own
                            // message is shown; transport or parse failures reach the error lambda
                            // and are turned into an app message by NetworkError.
                            if (response.isStatus()) {
                                mViewContract.onMerchantOnboardingStatusResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void sendEmail(String email) {
        MerchantEmailBody merchantBody = new MerchantEmailBody();
        // Only the email is sent; on success the view is expected to switch to OTP entry.
        merchantBody.setEmail(email);
        mDisposable.add(RetrofitClient.getXbillpayService().sendOnBoardEmail(merchantBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()) {
                                mViewContract.onEmailResponse(merchant);
                            } else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }


    @Override
    public void verifyEmail(String email, String otp) {
        MerchantEmailBody body = new MerchantEmailBody();
        // The OTP is checked against the same address it was sent to, so both values travel
        // together.
        body.setEmail(email);
        body.setOtp(otp);
        mDisposable.add(RetrofitClient.getXbillpayService().otpEmailVerify(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()) {
                                mViewContract.onVerifyEmailResponse(merchant);
                            } else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }


    @Override
    public void onBoardMerchant(MerchantRegistrationBody merchantRegistrationBody) {
        // The registration body is passed through as given, with no checks here.
        mDisposable.add(RetrofitClient.getXbillpayService().registerMerchant(merchantRegistrationBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()) {
                                mViewContract.onBoardMerchantResponse(merchant);
                            } else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

}
