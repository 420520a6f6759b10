/*
 * Fetches the kiosk list through the Retrofit service and reports the outcome to its view
 * contract. The request runs off the main thread, and its callbacks come back on the main thread.
 * Its subscription is kept in the inherited disposable container, which onUnSubscriber clears to
 * stop pending callbacks.
 */
package com.renmetro.xpaylife.view.kiosk;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class KioskPresenter extends Presenter implements KioskContract.PresenterContract {

    KioskContract.ViewContract mViewContract;

    public KioskPresenter(KioskContract.ViewContract mContract) {
        this.mViewContract = mContract;
    }

    @Override
    public void onUnSubscriber() {
        mDisposable.clear();
    }

    @Override
    public void onSubscriber() {
    }

    @Override
    public void getKioskList() {
        // Work is subscribed on the computation scheduler and observed on the main thread, so all
        // three callbacks may update the UI directly.
        mDisposable.add(RetrofitClient.getXbillpayService().getkioskList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        statusResponse -> {
                            // A response that arrives with status false is treated as an error,
                            // and its server message is shown instead of the list.
                            if (statusResponse.isStatus()){
                                mViewContract.onKioskListResponse(statusResponse);
                            }else{
                                mViewContract.onShowError(statusResponse.getMessage());
                            }
                        },
                        throwable -> {
                            // Failures of the call itself go through NetworkError to get a display
                            // message. RxJava ends a stream with either an error or completion, so
                            // onComplete does not follow a failure.
                            NetworkError error=new NetworkError(throwable);
                            mViewContract.onShowError(error.getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }));
    }


}
