/*
 * Runs the bill-link screen's network calls and hands each result to the view given at
 * construction. Every request method follows one pattern: call the Retrofit service on the io
 * scheduler, switch to the Android main thread, show loading on subscribe, then deliver the
 * response, an error message or completion to the view. Each subscription is added to the
 * inherited mDisposable so onUnSubscriber can cancel pending requests together. getXpayPoints,
 * getPayRequest and getBillerDetails turn a false status into onShowError, while redeemXpayPoints
 * and applyCouponCode pass the response on unchecked.
 */
package com.renmetro.xpaylife.view.paylink;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.PayLinkBody;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntentBillPresenter extends Presenter implements IntentBillContract.PresenterContract {

    /**
     * Receives every callback; because of observeOn they run on the main thread, so the view can
     * touch widgets directly.
     */
    IntentBillContract.ViewContract mViewContract;

    public IntentBillPresenter(IntentBillContract.ViewContract viewContract) {
        mViewContract = viewContract;
    }

    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber(){
        // Cancels the requests added by the methods below, so their callbacks stop reaching the
        // view.
        mDisposable.clear();
    }

    @Override
    public void getXpayPoints() {
        // onLoading runs when subscribe is called, on the caller's thread, before the request is
        // made; a successful call is followed by onComplete, but an error calls only onShowError,
        // so the view must end loading in both.
        mDisposable.add(RetrofitClient.getXbillpayService().getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    // A false status means the server answered but refused; its message is shown
                    // instead of the points.
                    if (response.isStatus()) {
                        // Only the points string from the profile data is passed on; a null
                        // profileData would throw inside the success lambda and be handled by the
                        // error lambda.
                        mViewContract.onXpayPointsResponse(response.getProfileData().getxPayPoints());
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> {
                    // NetworkError is asked for a display message for the failure, so the view
                    // never sees the raw throwable.
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> {
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void redeemXpayPoints(RedeemXpayPointsBody body) {
        mDisposable.add(RetrofitClient.getXbillpayService().redeemXpayPoints(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    // No status check: the view gets the response whether or not redemption
                    // succeeded and must inspect it itself.
                    mViewContract.onRedeemXpayPointsResponse(response);
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> {
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void getPayRequest(PayRequestBody body) {
        mDisposable.add(RetrofitClient.getXbillpayService().getPayRequest(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onPayRequestResponse(response);
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> {
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void getBillerDetails(String billerId, String amount) {

        // Built here so callers pass only id and amount; source is always set to "android".
        PayLinkBody body = new PayLinkBody();
        body.setBillerId(billerId);
        body.setAmount(amount);
        body.setSource("android");

        mDisposable.add(RetrofitClient.getXbillpayService().getBillerDetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus()) {
                        mViewContract.onBillerDetailsResponse(response);
                    } else {
                        mViewContract.onShowError(response.getMessage());
                    }
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> {
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void applyCouponCode(CouponBody body) {
        mDisposable.add(RetrofitClient.getXbillpayService().applyCouponCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    // As with redeemXpayPoints, a rejected coupon still arrives here and the view
                    // decides what to show.
                    mViewContract.onApplyCouponCodeResponse(response);
                }, throwable -> {
                    mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                }, () -> {
                    mViewContract.onComplete();
                }));

    }
}
