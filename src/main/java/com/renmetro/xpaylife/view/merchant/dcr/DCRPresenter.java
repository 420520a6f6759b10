/*
 * Each request is built on the shared Retrofit service, subscribed on the computation scheduler,
 * delivered on the main thread and added to the inherited mDisposable, which onUnSubscriber
 * clears. The view sees onLoading at subscribe time, then either its response callback or
 * onShowError, and onComplete only after a normal finish. getDCR and getMCR differ only in the
 * endpoint and the view callback.
 */
package com.renmetro.xpaylife.view.merchant.dcr;

import com.renmetro.xpaylife.XbillpayApplication;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks for the merchant's daily (TransactionReport/POSDCR) or monthly (TransactionReport/POSMCR)
 * collection report. The agent is the logged-in merchant's id. Only a true status reaches the
 * view's callback; otherwise the server message goes to onShowError.
 */
public class DCRPresenter extends Presenter implements DCRContract.PresenterContract {

    DCRContract.ViewContract mViewContract;

    public DCRPresenter(DCRContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    /**
     * Nothing starts here; requests begin only when the view calls getDCR or getMCR.
     */
    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        mDisposable.clear();
    }

    /**
     * Read from preferences on every request, so the id used is whatever is stored at that moment.
     */
    private String agentId() {
        return PreferenceUtil.getInstance(XbillpayApplication.getAppContext()).getUserId();
    }

    @Override
    public void getDCR(String date) {
        // The date string is passed through unchanged; the view builds it as dd/MM/yyyy.
        mDisposable.add(RetrofitClient.getXbillpayService().getDCR(date, agentId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            // A response with a false status counts as a failure, and its message
                            // is shown instead of the report.
                            if (response.isStatus()) {
                                mViewContract.onDCRResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getMCR(String date) {
        mDisposable.add(RetrofitClient.getXbillpayService().getMCR(date, agentId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onMCRResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }
}
