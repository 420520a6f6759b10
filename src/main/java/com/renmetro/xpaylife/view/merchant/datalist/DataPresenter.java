/*
 * Runs the merchant data requests for one view: each public method builds one service call, runs
 * it off the main thread, and delivers its result on the main thread to one callback of the view
 * contract. All requests share the inherited mDisposable, so onUnSubscriber cancels them together.
 * Every request calls onLoading when it is subscribed. For each reply item it then calls either a
 * response callback or onShowError. onComplete follows when the source completes, and an error
 * ends the request without onComplete.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import com.renmetro.xpaylife.model.marchantpojo.PassbookBody;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderBody;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DataPresenter extends Presenter implements DataContract.PresenterContract {

    /**
     * View that receives every callback. It is set once in the constructor and is always called on
     * the main thread, because each chain observes on AndroidSchedulers.mainThread().
     */
    DataContract.ViewContract mViewContract;

    public DataPresenter(DataContract.ViewContract mViewContract) {
        this.mViewContract = mViewContract;
    }

    /**
     * Does nothing. Requests start only when one of the get methods below is called.
     */
    @Override
    public void onSubscriber() {
    }

    @Override
    public void onUnSubscriber() {
        // Drops every request added below that is still pending, so none of them calls the view
        // after this point. Call it when the view is going away.
        mDisposable.clear();
    }

    @Override
    public void getPassbook(PassbookBody passbookBody) {
        // A reply whose status is false counts as a failure: its own message goes to onShowError
        // instead of onPassbookResponse. A thrown error, such as a failed connection, is turned
        // into display text by NetworkError before it reaches the view.
        mDisposable.add(RetrofitClient.getXbillpayService().getPassbook(passbookBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(passbookResponse -> {
                    if (passbookResponse.isStatus()) {
                        mViewContract.onPassbookResponse(passbookResponse);
                    } else {
                        mViewContract.onShowError(passbookResponse.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getAgentOrderHistory(PosOrderBody posOrderBody) {
        // Unlike getPassbook, this reply is passed on without checking a status flag, so the view
        // receives failed replies through onAgentOrderHistoryResponse and must handle them itself.
        mDisposable.add(RetrofitClient.getXbillpayService().posOrderHistory(posOrderBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(posOrderResponse -> {
                            mViewContract.onAgentOrderHistoryResponse(posOrderResponse);
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getAgentReferralCode() {
        // Takes no request body. The same status check as getPassbook decides between
        // onAgentReferralCodeResponse and showing the reply's message.
        mDisposable.add(RetrofitClient.getXbillpayService().getAgentReferralCode()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                    if (merchant.isStatus()) {
                        mViewContract.onAgentReferralCodeResponse(merchant);
                    } else {
                        mViewContract.onShowError(merchant.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getAgentHistory(PosOrderBody body) {

        // Forwards the reply unchecked, like getAgentOrderHistory, so a status-false reply still
        // reaches onAgentHistoryResponse.
        mDisposable.add(RetrofitClient.getXbillpayService().getAgentTxnHistory(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            mViewContract.onAgentHistoryResponse(response);
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getAgentDetails() {

        // Status-checked like getPassbook. Because onComplete runs whenever the source completes,
        // it also follows a status-false reply that was already shown through onShowError.
        mDisposable.add(RetrofitClient.getXbillpayService().getAgentdetails()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onAgentDetailsResponse(response);
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));

    }

}
