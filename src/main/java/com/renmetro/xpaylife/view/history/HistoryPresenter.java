/*
 * Sends the transaction history screen's network requests and reports each outcome to the view.
 * Every request method follows the same chain: the Retrofit service call is subscribed on the
 * computation scheduler, and results move to the main thread. A response whose status is true goes
 * to the matching view callback, and any other response goes to onShowError with its message. A
 * thrown error becomes onShowError with NetworkError's message, normal completion calls
 * onComplete, and each subscription is added to mDisposable, which onUnSubscriber clears.
 */
package com.renmetro.xpaylife.view.history;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryPresenter extends Presenter implements HistoryContract.PresenterContract {

    /**
     * Set once in the constructor and never replaced; all results and progress callbacks go to it.
     */
    HistoryContract.ViewContract mViewContract;

    public HistoryPresenter(HistoryContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Called by HistoryFragment from onDestroyView before its views are unbound; it clears
        // every request subscription added to mDisposable below.
        mDisposable.clear();
    }

    @Override
    public void getTxnHistory(TransactionHistoryBody body) {
        // doOnSubscribe sits downstream of subscribeOn, so onLoading runs on the thread that calls
        // this method, before the request starts.
        mDisposable.add(RetrofitClient.getXbillpayService().getTxnHistory(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            // A false status still counts as a successful stream, so onShowError
                            // here is followed by onComplete when the stream finishes, while a
                            // thrown error ends with onShowError only.
                            if (response.isStatus()) {
                                mViewContract.onTxnHistoryResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));

    }

    @Override
    public void getTxnDetails(String txnId, String biller) {
        // A new body carrying only the reference id and biller, separate from the fragment's
        // paging body.
        TransactionHistoryBody body = new TransactionHistoryBody();
        body.setTxnRefId(txnId);
        body.setBiller(biller);
        mDisposable.add(RetrofitClient.getXbillpayService().getTxnDetails(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onTxnDetailsResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getTxnStatus() {
        // Takes no input; the status list in the response feeds the fragment's filter spinner.
        mDisposable.add(RetrofitClient.getXbillpayService().getTransactionStatus()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onTxnStatusResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getReceipt(String txnId) {
        // Passes the id itself to the service rather than a request body.
        mDisposable.add(RetrofitClient.getXbillpayService().getReceipt(txnId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onReceiptResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void createHelpDesk(CreateHelpDeskBody body) {
        mDisposable.add(RetrofitClient.getXbillpayService().createHelpDesk(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onCreateHelpDeskResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }
}
