/*
 * Sends the merchant earnings, billing-cycle, commission, digital-service and bonus-network
 * requests through the Retrofit service and reports each outcome to the view contract. Every
 * request method builds the same pipeline: it subscribes on the computation scheduler and delivers
 * on the main thread. onLoading fires at subscription, a body whose status is true goes to a
 * method-specific callback, and a body whose status is false goes to onShowError with the server's
 * message. Transport failures are translated by NetworkError, and onComplete follows a completed
 * stream. Subscriptions are collected in the inherited mDisposable, which onUnSubscriber clears.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import com.renmetro.xpaylife.model.marchantpojo.CommissionBody;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EarningsPresenter extends Presenter implements EarningsContract.PresenterContract{

    /**
     * Set only by the one-argument constructor; every request callback dereferences it.
     */
    EarningsContract.ViewContract mViewContract;

    public EarningsPresenter(EarningsContract.ViewContract viewContract){
        this.mViewContract=viewContract;
    }

    /**
     * Leaves mViewContract null, so any request started through this instance would fail as soon
     * as it tried to call onLoading.
     */
    public EarningsPresenter() {

    }

    /**
     * Intentionally empty: no request starts until one of the get or set methods is called.
     */
    @Override
    public void onSubscriber() {}

    @Override
    public void onUnSubscriber() {
        // Clearing disposes every pending request, so responses that arrive afterwards are not
        // delivered to a view that may be gone.
        mDisposable.clear();
    }

    @Override
    public void getEarnings(String fromDate, String toDate) {
        // fromDate and toDate are forwarded unchanged, so their format is entirely up to the
        // caller and the service.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getEarnings(fromDate,toDate)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            // A response that arrives with status false is still a successful
                            // emission, so onComplete also runs after this onShowError.
                            if (merchant.isStatus()){
                                mViewContract.onEarningsResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getBillingCycle() {
        // Takes no arguments; the result goes to onBillCycleResponse.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getBillingCycle()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()){
                                mViewContract.onBillCycleResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void setBillingCycle(String billCycle) {
        // Sends the chosen billCycle value to the service, and the confirmation goes to
        // onSetBillCycleResponse rather than to the fetch callback.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .setBillingCycle(billCycle)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()){
                                mViewContract.onSetBillCycleResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getCategoryEarnings(String agentId) {
        // The agentId is passed through as is, and the category totals go to
        // onCategoryEarningsResponse.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getCategoryEarnings(agentId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()){
                                mViewContract.onCategoryEarningsResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getBillCategoryEarnings(CommissionBody body) {
        // The whole CommissionBody is handed to the service as the request payload, and the
        // presenter reads none of its fields.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getBillCategoryEarnings(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()){
                                mViewContract.onBillCategoryEarningsResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getCommissionList() {
        // Fetches the unfiltered commission list, in contrast to the per-category variant below.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getCommissionList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()){
                                mViewContract.onCommissionListResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getCommissionListByCategory(String categoryName) {
        // Filtered by categoryName, and the result is routed to onCommissionByCommissionResponse.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getCommissionListByCategory(categoryName)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()){
                                mViewContract.onCommissionByCommissionResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getCommissionPopUp(String categoryName) {
        // Uses the same categoryName argument as the list query, but routes the result to
        // onCommissionPopUpResponse.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getCommissionPopUp(categoryName)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()){
                                mViewContract.onCommissionPopUpResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }


    @Override
    public void getDigitalServices(String agentId) {
        // Keyed by agentId like the category earnings request, and the result goes to
        // onDigitalServicesResponse.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getDigitalServices(agentId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()){
                                mViewContract.onDigitalServicesResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }


    @Override
    public void getMerchantBonusNetwork() {
        // Takes no arguments, and its result goes to onMerchantBonusNetworkResponse.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getMerchantBonusNetwork()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(merchant -> {
                            if (merchant.isStatus()){
                                mViewContract.onMerchantBonusNetworkResponse(merchant);
                            }else {
                                mViewContract.onShowError(merchant.getMessage());
                            }
                        }, e -> mViewContract.onShowError(new NetworkError(e).getAppErrorMessage()),
                        () -> mViewContract.onComplete()));
    }
}
