/*
 * Presenter for the customer-details screen that sends profile updates, final-rate requests and
 * merchant transactions through RetrofitClient's service. Each call reports loading, success,
 * error and completion back to the view contract on the main thread. Every subscription is added
 * to mDisposable, inherited from Presenter, so that onUnSubscriber can cancel any request still
 * running. A reply whose status is false is shown as an error with the server's message, while a
 * thrown failure is turned into text by NetworkError.
 */
package com.renmetro.xpaylife.view.merchant.customerdetails;

import com.renmetro.xpaylife.model.marchantpojo.FinalRateBody;
import com.renmetro.xpaylife.model.marchantpojo.PosBody;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CustomerPresenter extends Presenter implements CustomerContract.PresenterContract{

    /**
     * Receives every result callback; once the screen goes away, onUnSubscriber must be called or
     * callbacks can still arrive.
     */
    CustomerContract.ViewContract mViewContract;

    public CustomerPresenter(CustomerContract.ViewContract viewContract) {
        this.mViewContract=viewContract;
    }


    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Cancels every request tracked here so that no callback reaches the view after the screen
        // unsubscribes.
        mDisposable.clear();
    }

    @Override
    public void updateProfile(ProfileData profileData) {
        // Work is subscribed on the computation scheduler and observed on the main thread, because
        // every callback touches the UI. onLoading fires at subscription, before the request
        // starts.
        Disposable disposable =RetrofitClient.getXbillpayService().updateProfile(profileData)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposableConsumer -> mViewContract.onLoading())
                .subscribe(
                        saveProfileResponse -> {
                            // A false status is a refusal from the server, not a transport error.
                            // onComplete still runs after it, but it does not run after the
                            // throwable branch, so the view must also end loading in onShowError.
                            if(saveProfileResponse.isStatus()) {
                                mViewContract.onUpdateProfileResponse(saveProfileResponse);
                            } else {
                                mViewContract.onShowError(saveProfileResponse.getMessage());
                            }
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                );
        // Tracking the subscription lets onUnSubscriber cancel it if the screen leaves
        // mid-request.
        mDisposable.add(disposable);
    }

    @Override
    public void getFinalRateMerchant(FinalRateBody finalRateBody) {
        // This follows the same flow as updateProfile: onLoading first, then either the rate
        // response or an error message.
        Disposable disposable = RetrofitClient.getXbillpayService().getFinalRateMerchant(finalRateBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposableConsumer -> mViewContract.onLoading())
                .subscribe(
                        finalRateResponse -> {
                            // Only a true status passes the response on, so onFinalRateResponse
                            // never sees a refused rate.
                            if (finalRateResponse.isStatus()) {
                                mViewContract.onFinalRateResponse(finalRateResponse);
                            } else {
                                mViewContract.onShowError(finalRateResponse.getMessage());
                            }
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()

                );
        mDisposable.add(disposable);

    }

    @Override
    public void makeMerchantTxn(PosBody posBody) {
        // This sends the payment itself; onMakePosTxnResposne is called only when the server
        // reports success.
        Disposable disposable = RetrofitClient.getXbillpayService().makeMerchantTxn(posBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposableConsumer -> mViewContract.onLoading())
                .subscribe(
                        merchantPayResponse -> {
                            if (merchantPayResponse.isStatus()) {
                                mViewContract.onMakePosTxnResposne(merchantPayResponse);
                            } else {
                                mViewContract.onShowError(merchantPayResponse.getMessage());
                            }
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                );
        // Tracked like the others, so leaving the screen cancels the transaction's callback,
        // though not necessarily the request already sent.
        mDisposable.add(disposable);
    }

}
