/*
 * Runs the transaction-details screen's four network calls (details, refund, help-desk ticket and
 * receipt) and reports each outcome to the view contract given at construction. Every request
 * follows the same path. Work is subscribed off the main thread, results are delivered on the main
 * thread, and onLoading fires at subscription. Then a response with a true status goes to its own
 * callback and any other response goes to onShowError with the server message. Each subscription
 * is added to mDisposable, so onUnSubscriber cancels all requests still in flight, and the view
 * must call it when it goes away.
 */
package com.renmetro.xpaylife.view.merchant.txndetails;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MerchantTxnPresenter extends Presenter implements MerchantTxnContract.PresenterContract {
    /**
     * Receives every callback; because of observeOn these calls run on the main thread, so view
     * work needs no extra posting.
     */
    MerchantTxnContract.ViewContract mViewContract;

    public MerchantTxnPresenter (MerchantTxnContract.ViewContract viewContract){
        mViewContract = viewContract;
    }

    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Cancels every pending request, so no callback reaches a view that has been torn down.
        mDisposable.clear();
    }

    @Override
    public void getTxnDetails(String txnId, String type) {
        mDisposable.add(RetrofitClient.getXbillpayService().getTxnDetails(txnId, type)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    // A response that arrives but carries a false status is treated as an error;
                    // onComplete still follows it when the stream completes.
                    if (response.isStatus()){
                        mViewContract.onTxnDetailsResponse(response);
                    }else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()), () -> {
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void refund(String txnId) {
        mDisposable.add(RetrofitClient.getXbillpayService().refund(txnId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                    // Same split as the details call: the refund result goes to onRefundResponse
                    // only when the server flags success.
                    if (merchant.isStatus()){
                        mViewContract.onRefundResponse(merchant);
                    }else {
                        mViewContract.onShowError(merchant.getMessage());
                    }
                }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()), () -> {
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void createHelpDesk(CreateHelpDeskBody body) {
        mDisposable.add(RetrofitClient.getXbillpayService().createHelpDesk(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus())
                        mViewContract.onCreateHelpDeskResponse(response);
                    else
                        mViewContract.onShowError(response.getMessage());
                },e->{
                    mViewContract.onShowError(new NetworkError(e).getAppErrorMessage());
                },()->{
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void getReceipt(String txnId) {
        mDisposable.add(RetrofitClient.getXbillpayService().getReceipt(txnId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus())
                        mViewContract.onReceiptResponse(response);
                    else
                        mViewContract.onShowError(response.getMessage());
                },e->{
                    mViewContract.onShowError(new NetworkError(e).getAppErrorMessage());
                },()->{
                    mViewContract.onComplete();
                }));
    }
}
