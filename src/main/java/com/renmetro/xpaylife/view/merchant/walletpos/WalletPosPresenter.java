/*
 * Sends wallet POS network requests for a view and routes each result back to it. Every request
 * method builds a call on the service from RetrofitClient and runs it off the main thread. Results
 * are delivered on the Android main thread, and each subscription is added to the inherited
 * mDisposable so onUnSubscriber can cancel all pending calls at once. The view first sees
 * onLoading, then either the success callback or onShowError with the server message when the
 * status flag is false, then onComplete. A transport failure yields onShowError alone, without
 * onComplete.
 */
package com.renmetro.xpaylife.view.merchant.walletpos;

import com.renmetro.xpaylife.model.marchantpojo.AddWalletBody;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WalletPosPresenter extends Presenter implements WalletPosContract.PresenterContract {
    /**
     * View that receives every loading, result and error callback; it is set once in the
     * constructor and never replaced.
     */
    WalletPosContract.ViewContract mViewContract;

    public WalletPosPresenter(WalletPosContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    /**
     * Left empty: requests start from the individual methods, not from subscription.
     */
    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Disposes every request still in flight so that no callback reaches a view that is going
        // away.
        mDisposable.clear();
    }

    @Override
    public void addWallet(AddWalletBody addWalletBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().addWallet(addWalletBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            // The call itself succeeded; the body's status flag decides between
                            // the success callback and showing the server's message, and
                            // onComplete follows in both cases.
                            if (merchant.isStatus()) {
                                mViewContract.onAddWalletResponse(merchant);

                            } else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getPayRequestUPI(AddWalletBody addWalletBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().getPayRequestUPI(addWalletBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(payRequestUpiResponse -> {
                            if (payRequestUpiResponse.isStatus()) {
                                mViewContract.onGetPayRequestUPIResponse(payRequestUpiResponse);
                            } else {
                                mViewContract.onShowError(payRequestUpiResponse.getMessage());
                            }

                        },
                        throwable -> mViewContract.onShowError
                                (new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void checkTxnStatus(String xPayId) {
        // The status check body carries only the transaction reference id; no other field is set
        // here.
        PayRequestBody checkBody = new PayRequestBody();
        checkBody.setxPayTxnRefId(xPayId);
        mDisposable.add(RetrofitClient.getXbillpayService().checkTxnStatus(checkBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(txnStatusCheckResponse -> {
                            if (txnStatusCheckResponse.isStatus()) {
                                mViewContract.onTxnStatusCheckResponse(txnStatusCheckResponse);
                            } else {
                                mViewContract.onShowError(txnStatusCheckResponse.getMessage());
                            }
                        },
                        throwable -> mViewContract.onShowError
                                (new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getWalletReceipt(String transaction_id) {
        // The receipt is requested by transaction id alone, passed straight to the service.
        mDisposable.add(RetrofitClient.getXbillpayService().getWalletReceipt(transaction_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(receiptResponse -> {
                            if (receiptResponse.isStatus()) {
                                mViewContract.onReceiptResponse(receiptResponse);
                            } else {
                                mViewContract.onShowError(receiptResponse.getMessage());
                            }
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }
}
