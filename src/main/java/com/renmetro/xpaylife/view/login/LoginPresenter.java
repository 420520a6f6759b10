/*
 * Runs the login screen's six network calls and passes each result back to the view. Every method
 * builds the same RxJava chain: it gets a request from RetrofitClient's service, subscribes on the
 * computation scheduler, observes on the main thread, shows loading at subscription, and adds the
 * subscription to mDisposable from the Presenter base. Transport failures are turned into a
 * readable message by NetworkError and sent to onShowError. Normal completion calls onComplete
 * after the reply has been handled. Most methods send a reply whose status is false to onShowError
 * with the server's message; the Firebase token and referral checks handle status differently.
 */
package com.renmetro.xpaylife.view.login;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends Presenter implements LoginContract.PresenterContract {

    /**
     * The view that receives every callback. It is set once in the constructor and never cleared
     * in this class.
     */
    LoginContract.ViewContract mViewContract;

    public LoginPresenter(LoginContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    @Override
    public void getOtp(LoginBody loginBody) {
        // doOnSubscribe runs on the thread that calls subscribe, so when a click triggers the
        // request, onLoading runs before the request leaves.
        mDisposable.add(RetrofitClient.getXbillpayService().getOTP(loginBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                                    // A reply can arrive without a transport error and still carry
                                    // status false. Then the server message goes to onShowError,
                                    // onOtpResponse is skipped, and onComplete still follows.
                                    if(response.isStatus()){
                                        mViewContract.onOtpResponse(response);
                                    }else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void resendOtp(LoginBody loginBody) {
        // Same chain as getOtp; a successful status goes to onResendOtpResponse.
        mDisposable.add(RetrofitClient.getXbillpayService().resendOtp(loginBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if(response.isStatus()){
                                mViewContract.onResendOtpResponse(response);
                            }else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void validateOtp(LoginBody loginBody) {
        // A true status passes the LoginResponse to onValidateOtpResponse; a false status shows
        // the server message instead.
        mDisposable.add(RetrofitClient.getXbillpayService().validateOtp(loginBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if(response.isStatus()){
                                mViewContract.onValidateOtpResponse(response);
                            }else {
          mViewContract.onShowError(response.getMessage());
        }
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void sendFirebaseToken(LoginBody loginBody) {
         // A false status here produces no callback at all: neither the token callback nor
         // onShowError runs, and only onComplete clears the loading state.
         mDisposable.add(RetrofitClient.getXbillpayService().sendFirebaseToken(loginBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if(response.isStatus()){
                                mViewContract.onFirebaseTokenResponse(response);
                            }
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void verifySocialMediaUser(LoginBody loginBody) {
         // Same status split as validateOtp, delivered to onSocialUserResponse.
         mDisposable.add(RetrofitClient.getXbillpayService().verifySocialMediaUser(loginBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
          if(response.isStatus()){
            mViewContract.onSocialUserResponse(response);
          }else {
            mViewContract.onShowError(response.getMessage());
          }
        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void validateReferCode(String code) {
         // Every reply is passed to the view whatever its status, and the view decides how a false
         // status is shown.
         mDisposable.add(RetrofitClient.getXbillpayService().validateReferCode(code)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            // Passed through unchecked; onValidateReferCodeResponse reads isStatus
                            // itself.
                            mViewContract.onValidateReferCodeResponse(response);
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

}
