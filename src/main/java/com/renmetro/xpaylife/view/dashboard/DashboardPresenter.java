/*
 * Sends dashboard requests to the bill-pay service and passes each result back to the screen
 * through DashboardContract.ViewContract. Every request method builds or takes a request body,
 * makes the call on the io scheduler and adds the subscription to the inherited mDisposable, so
 * onUnSubscriber can clear them all together. Results are observed on the Android main thread, so
 * every view callback runs there. Most calls show loading first, forward the response when its
 * status is true and report its message as an error otherwise. The transaction-follow-up calls
 * skip the loading callback and stay silent on a false status.
 */
package com.renmetro.xpaylife.view.dashboard;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.BillersBody;
import com.renmetro.xpaylife.model.pojo.CcfBody;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.FetchBillBody;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataBody;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RewardsBody;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no request state of its own: each call starts an independent subscription, so two calls in
 * a row run concurrently and their callbacks can reach the view in either order.
 */
public class DashboardPresenter extends Presenter implements DashboardContract.PresenterContract {

    private static final String TAG = "DashboardPresenter";
    /**
     * The screen that receives every callback, fixed at construction; every subscriber lambda
     * reads it when a result arrives, so it must stay valid until onUnSubscriber has run.
     */
    DashboardContract.ViewContract mViewContract;

    public DashboardPresenter(DashboardContract.ViewContract viewContract){
        this.mViewContract = viewContract;
    }

    /**
     * Intentionally empty: requests are started by the individual methods below, not when the
     * presenter subscribes.
     */
    @Override
    public void onSubscriber() {
    }

    @Override
    public void onUnSubscriber() {
        // Clearing the shared container drops the subscriptions that were added by every request
        // method, so that responses still in flight no longer call back into a view that is going
        // away.
        mDisposable.clear();
    }

    @Override
    public void loadCategoryData() {
        LoadCategoryDataBody loadCategoryDataBody=new LoadCategoryDataBody();
        loadCategoryDataBody.setDevice_id("");
        loadCategoryDataBody.setSource("android");
        // The chain order matters here and in every method below. subscribeOn moves the network
        // call to an io thread. observeOn hands results to the main thread. doOnSubscribe fires
        // onLoading on the calling thread at subscribe time, before any response arrives.
        mDisposable.add(RetrofitClient.getXbillpayService().loadCategoryData(loadCategoryDataBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> mViewContract.onLoading())
            .subscribe(response -> {
                // The status flag separates a reply the server rejected from a transport failure.
                // A false status shows the server's own message. A thrown error goes through
                // NetworkError for an app-level message, and Rx then skips onComplete, so the
                // error path never reaches it.
                if (response.isStatus())
                    mViewContract.onLoadCategoryDataResponse(response);
                else
                    mViewContract.onShowError(response.getMessage());
            },
            throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
            () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void getBillersData(String type,String location,String servicePartnerId) {
        BillersBody loadBillerBody=new BillersBody();
        loadBillerBody.setCategoryName(type);
        loadBillerBody.setDeviceLocation(location);
        loadBillerBody.setServicePartnerId(servicePartnerId);
        mDisposable.add(RetrofitClient.getXbillpayService().loadBillersData(loadBillerBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            // With a true or false status, the view first gets either
                            // onBillersDataResponse or onShowError, then onComplete once the
                            // stream completes; a loading indicator should therefore be hidden in
                            // onComplete or onShowError.
                            if (response.isStatus())
                                mViewContract.onBillersDataResponse(response);
                            else
                                mViewContract.onShowError(response.getMessage());
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void fetchBill(FetchBillBody fetchBillBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().fetchBill(fetchBillBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onFetchBillResponse(response);
                            else
                                mViewContract.onShowError(response.getMessage());
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void calculateCCF(CcfBody ccfBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().calculateCCF(ccfBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onCalculateCCF(response);
                            else
                                mViewContract.onShowError(response.getMessage());
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void sendFirebaseToken(LoginBody loginBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().sendFirebaseToken(loginBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onFirebaseTokenResponse(response);
                            else
                                mViewContract.onShowError(response.getMessage());
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void getOffers() {
        mDisposable.add(RetrofitClient.getXbillpayService().getOffers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onOffersResponse(response);
                            else
                                mViewContract.onShowError(response.getMessage());
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void checkAppVersion(int versionCode) {
        // The platform string is passed exactly as written. The service receives it together with
        // the caller's version code. A true status forwards the whole response, so the view
        // decides whether an update is needed.
        mDisposable.add(RetrofitClient.getXbillpayService().checkAppVersion(versionCode,"ANDRIOD")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onCheckAppVersion(response);
                            else
                                mViewContract.onShowError(response.getMessage());
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void getPendingHistory(String catName) {
        TransactionHistoryBody transactionHistoryBody =new TransactionHistoryBody();
        transactionHistoryBody.setService(catName);
        mDisposable.add(RetrofitClient.getXbillpayService().getPendingHistory(transactionHistoryBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            // Unlike the earlier calls, a false status has no else branch, so the
                            // view gets no error message. After onLoading it only receives
                            // onComplete, and must clear its loading state there.
                            if (response.isStatus())
                                mViewContract.onPendingHistoryResponse(response);
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void getPaidHistory(String catName) {
        // Builds the body from the category name alone, the same way as getPendingHistory, but
        // calls the paid-history endpoint.
        TransactionHistoryBody transactionHistoryBody =new TransactionHistoryBody();
        transactionHistoryBody.setService(catName);
        mDisposable.add(RetrofitClient.getXbillpayService().getPaidHistory(transactionHistoryBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            // As with pending history, only a true status reaches the view, and a
                            // false status falls straight through to onComplete.
                            if (response.isStatus())
                                mViewContract.onPaidHistoryResponse(response);
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void applyCouponCode(CouponBody couponBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().applyCouponCode(couponBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> mViewContract.onApplyCouponCodeResponse(response),
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void redeemXpayPoints(RedeemXpayPointsBody redeemXpayPointsBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().redeemXpayPoints(redeemXpayPointsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> mViewContract.onRedeemXpayPointsResponse(response),
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void getXpayPoints() {
        // Points are read from the profile endpoint. Only the xPayPoints value is passed on, taken
        // from the profile data. It is read only after a true status, so a rejected request never
        // touches getProfileData.
        mDisposable.add(RetrofitClient.getXbillpayService().getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onXpayPointsResponse(response.getProfileData().getxPayPoints());
                            else
                                mViewContract.onShowError(response.getMessage());
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void getSubdivList() {
        // Requests the subdivision list with no parameters and follows the usual status split
        // between onSubDivResponse and onShowError.
        mDisposable.add(RetrofitClient.getXbillpayService().getSubdivList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onSubDivResponse(response);
                            else
                                mViewContract.onShowError(response.getMessage());
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void getPayRequest(PayRequestBody payRequestBody) {
        // Submits the caller's payment request; a true status hands the whole response to
        // onPayRequestResponse, for the view to continue the payment from it.
        mDisposable.add(RetrofitClient.getXbillpayService().getPayRequest(payRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onPayRequestResponse(response);
                            else
                                mViewContract.onShowError(response.getMessage());
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void checkTxnStatus(String txnNo) {
        // Wraps the single transaction reference into a fresh PayRequestBody, so only that field
        // is set for the status check.
        PayRequestBody requestBody=new PayRequestBody();
        requestBody.setxPayTxnRefId(txnNo);
        // No doOnSubscribe here, so no loading callback fires before the call. That lets the view
        // repeat the check without re-showing a loader each time.
        mDisposable.add(RetrofitClient.getXbillpayService().checkTxnStatus(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // A false status is dropped without an error, so the view only hears
                            // onComplete and cannot tell a failed check from one with nothing to
                            // report.
                            if (response.isStatus())
                                mViewContract.onTxnStatusCheckResponse(response);
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void billProcess(PaymentGatewayResponse paymentGatewayResponse) {
        // Forwards the payment gateway's response object straight to the service as the request
        // body. Like checkTxnStatus, it sends no loading callback and ignores a false status.
        mDisposable.add(RetrofitClient.getXbillpayService().billProcess(paymentGatewayResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onbillProcessResponse(response);
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }

    @Override
    public void getRewardsAfterTransaction(String txnNo) {
        // Sets only the transaction number on a new RewardsBody. Rewards are fetched per
        // transaction, so this needs a reference from a completed payment.
        RewardsBody rewardsBody=new RewardsBody();
        rewardsBody.setTxnNumber(txnNo);
        // Same quiet pattern as the other post-payment calls: no onLoading, a callback only on a
        // true status, and onComplete whenever the stream ends without error.
        mDisposable.add(RetrofitClient.getXbillpayService().getRewardsAfterTransaction(rewardsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.isStatus())
                                mViewContract.onRewardsAfterTransactionResponse(response);
                        },
                        throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()
                ));
    }
}
