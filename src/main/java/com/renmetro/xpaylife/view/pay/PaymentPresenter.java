/*
 * Runs the payment screen's server calls and reports each outcome back through the view contract
 * given at construction. Every method builds its request, subscribes to the service call off the
 * main thread and receives results on the main thread. Each subscription is added to the shared
 * mDisposable so that onUnSubscriber can cancel all calls still pending. Most calls check the
 * response's status flag and send a false status's message to onShowError, while transport
 * failures are turned into messages by NetworkError.
 */
package com.renmetro.xpaylife.view.pay;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.CreateEventBody;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.RewardsBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaymentPresenter extends Presenter implements PaymentContract.PresenterContract {

    /**
     * View that receives every callback from this presenter; in this class it is set only by the
     * constructor.
     */
    PaymentContract.ViewContract mViewContract;

    public PaymentPresenter(PaymentContract.ViewContract mViewContract) {
        this.mViewContract = mViewContract;
    }

    /**
     * Nothing starts when the view subscribes; each request begins only when its own method is
     * called.
     */
    @Override
    public void onSubscriber() {

    }

    //this api will call the bill payment
    @Override
    public void getPayRequest(PayRequestBody body) {
        // The response goes to the view whatever its status flag, unlike the other calls;
        // onLoading runs when the subscription is made, before the request is sent.
        mDisposable.add(RetrofitClient.getXbillpayService().getPayRequest(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> mViewContract.onPayRequestResponse(response),
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    //this api will call bill processing
    @Override
    public void billProcess(PaymentGatewayResponse paymentGatewayResponse) {
        // No onLoading call here, so bill processing triggers no loading state of its own; a false
        // status becomes an error message instead of a result.
        mDisposable.add(RetrofitClient.getXbillpayService().billProcess(paymentGatewayResponse)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(billProcessResponse -> {
                            if (billProcessResponse.isStatus()) {
                                mViewContract.onbillProcessResponse(billProcessResponse);
                            } else {
                                mViewContract.onShowError(billProcessResponse.getMessage());
                            }
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    //this api will give the bill receipt
    @Override
    public void getReceipt(String paymentGatewayResponse) {
        // The argument is the transaction number string despite its parameter name; it is sent
        // unchanged to the receipt endpoint.
        mDisposable.add(RetrofitClient.getXbillpayService().getReceipt(paymentGatewayResponse)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onReceiptResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        },

                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    //this api will set the reminder for bill payment
    @Override
    public void setPaymentReminder(String txnNo, String billerName) {
        // The reminder endpoint takes a body, so the transaction number and biller name are
        // wrapped in a CreateEventBody.
        CreateEventBody body = new CreateEventBody();
        body.setTransactionID(txnNo);
        body.setBiller(billerName);
        mDisposable.add(RetrofitClient.getXbillpayService().setPaymentReminderEvent(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onReminderResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        },

                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    //this api will give transaction status
    @Override
    public void checkTxnStatus(String txnNo) {
        PayRequestBody body = new PayRequestBody();
        // The transaction number travels as the xPay reference id of a freshly created
        // PayRequestBody.
        body.setxPayTxnRefId(txnNo);
        mDisposable.add(RetrofitClient.getXbillpayService().checkTxnStatus(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onTxnStatusCheckResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        },

                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    //this api will give the rewards for a transaction
    @Override
    public void getRewardsAfterTransaction(String txnNo) {
        RewardsBody body = new RewardsBody();
        body.setTxnNumber(txnNo);
        mDisposable.add(RetrofitClient.getXbillpayService().getRewardsAfterTransaction(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // A false status is dropped without any callback, so a failed rewards
                            // lookup shows nothing; only network errors reach onShowError.
                            if (response.isStatus()) {
                                mViewContract.onRewardsAfterTransactionResponse(response);
                            }
                        },

                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void onUnSubscriber() {
        // Clears every subscription added by the methods above so their callbacks stop reaching
        // the view; later requests can still add new ones.
        mDisposable.clear();
    }
}
