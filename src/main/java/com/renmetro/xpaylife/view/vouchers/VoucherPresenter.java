/*
 * Runs the voucher and reward requests and reports each outcome to the view contract given at
 * construction. Each request method takes or builds a request body and calls the matching endpoint
 * through RetrofitClient. The request runs on the computation scheduler, and results arrive on the
 * Android main thread. The view first gets onLoading. On success it gets the callback named after
 * the request when the response status is true, or onShowError with the server message when it is
 * false; a failure yields onShowError with a NetworkError message. Every subscription is added to
 * the inherited mDisposable so onUnSubscriber can cancel them together.
 */
package com.renmetro.xpaylife.view.vouchers;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.RewardsBody;
import com.renmetro.xpaylife.model.pojo.VoucherBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VoucherPresenter extends Presenter implements VoucherContract.PresenterContract {

    /**
     * Set once in the constructor and never replaced; every request reports to this same view.
     */
    VoucherContract.ViewContract mViewContract;

    public VoucherPresenter(VoucherContract.ViewContract mViewContract) {
        this.mViewContract = mViewContract;
    }

    @Override
    public void getVoucherList(VoucherBody voucherBody) {
        // doOnSubscribe sits downstream of subscribeOn, so onLoading runs on the thread that calls
        // this method, at subscription time, and not through the main-thread scheduler; callers
        // should therefore call from the UI thread.
        mDisposable.add(RetrofitClient.getXbillpayService().getVoucherList(voucherBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    // A response that arrives with a false status is shown as an error instead of
                    // reaching the success callback, yet the stream still completes normally, so
                    // onComplete follows it; after a thrown error, by contrast, onComplete is not
                    // called.
                    if (response.isStatus())
                        mViewContract.onVoucherListResponse(response);
                    else
                        mViewContract.onShowError(response.getMessage());
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getVoucherDetails(VoucherBody voucherBody) {
        // Same flow as getVoucherList; only the endpoint and the success callback differ.
        mDisposable.add(RetrofitClient.getXbillpayService().getVoucherDetails(voucherBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus())
                        mViewContract.onVoucherDetailsResponse(response);
                    else
                        mViewContract.onShowError(response.getMessage());
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getConsumerVouchers(VoucherBody voucherBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().getConsumerVouchers(voucherBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus())
                        mViewContract.onConsumerVouchersResponse(response);
                    else
                        mViewContract.onShowError(response.getMessage());
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void enrollConsumer(VoucherBody voucherBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().enrollConsumer(voucherBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus())
                        mViewContract.onEnrollConsumerResponse(response);
                    else
                        mViewContract.onShowError(response.getMessage());
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getRewardsList(int offset) {
        // The offset is sent as text, so an offset of 20 goes out as "20".
        RewardsBody rewardsBody = new RewardsBody();
        rewardsBody.setOffsetValue(String.valueOf(offset));
        mDisposable.add(RetrofitClient.getXbillpayService().getRewardsList(rewardsBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus())
                        mViewContract.onRewardsListResponse(response);
                    else
                        mViewContract.onShowError(response.getMessage());
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getRewardDetails(String couponId) {
        // The body carries only the coupon id.
        RewardsBody rewardsBody = new RewardsBody();
        rewardsBody.setCouponId(couponId);
        mDisposable.add(RetrofitClient.getXbillpayService().getRewardDetails(rewardsBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus())
                        mViewContract.onRewardDetailsResponse(response);
                    else
                        mViewContract.onShowError(response.getMessage());
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void rewardScratched(String couponId) {
        RewardsBody rewardsBody = new RewardsBody();
        rewardsBody.setCouponId(couponId);
        // Uses the same coupon-id-only body as getRewardDetails but a different endpoint and
        // callback.
        mDisposable.add(RetrofitClient.getXbillpayService().rewardScratched(rewardsBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(response -> {
                    if (response.isStatus())
                        mViewContract.onRewardScratchedResponse(response);
                    else
                        mViewContract.onShowError(response.getMessage());
                }, throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    /**
     * Nothing is started here; a request begins only when one of the request methods is called.
     */
    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Cancels every request added to mDisposable, so none of them calls back into the view
        // afterwards.
        mDisposable.clear();
    }
}
