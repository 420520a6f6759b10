/*
 * Runs the complaints screen's network requests and hands their results to the view. Each request
 * method gets the service from RetrofitClient, runs the same RxJava pipeline and adds the
 * resulting subscription to the inherited mDisposable, so all requests share one container that
 * onUnSubscriber clears. The view passed to the constructor gets onLoading when a request starts,
 * then either a method-specific success callback or onShowError, and onComplete when the stream
 * completes. onSubscriber loads complaint types, and every other load happens only when the view
 * calls the matching method.
 */
package com.renmetro.xpaylife.view.complaints;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.BillersBody;
import com.renmetro.xpaylife.model.pojo.ComplaintsRequestBody;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataBody;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComplaintsPresenter extends Presenter implements ComplaintsContract.PresenterContract {

    /**
     * View that every pipeline reports to. It is set once in the constructor, and its result
     * callbacks are invoked on the main thread.
     */
    ComplaintsContract.ViewContract mViewContract;

    public ComplaintsPresenter(ComplaintsContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    /**
     * Lifecycle entry point: only the complaint-type list is fetched automatically.
     */
    @Override
    public void onSubscriber() {
        loadComplaintType();
    }

    /**
     * Clears the shared mDisposable that each request method adds its subscription to, so call it
     * when the view is torn down.
     */
    @Override
    public void onUnSubscriber() {
        mDisposable.clear();
    }

    /**
     * Template for every request below. The call is subscribed on the computation scheduler and
     * observed on the Android main thread, so view callbacks can touch the UI. doOnSubscribe calls
     * onLoading on the caller's thread as soon as subscribe runs, before any network work.
     */
    @Override
    public void loadComplaintType() {
        // The Disposable returned by subscribe is kept in mDisposable so that onUnSubscriber can
        // reach it.
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .loadComplaintType()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(response -> {
                                    // A response that arrives but carries status false is treated
                                    // as an error: its server message goes to onShowError instead
                                    // of the success callback.
                                    if (response.isStatus()) {
                                        mViewContract.onLoadComplaintTypeResponse(response);
                                    } else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                                throwable -> {
                                    // Transport or parsing failures never reach the success
                                    // callback. NetworkError turns the throwable into the app's
                                    // error message text, and onComplete is not called on this
                                    // path.
                                    mViewContract.onShowError(new NetworkError(throwable)
                                            .getAppErrorMessage());
                                },
                                () -> mViewContract.onComplete())
        );
    }

    /**
     * Builds the category request body locally instead of taking parameters, so callers cannot
     * vary it.
     */
    @Override
    public void loadCategoryData() {

        LoadCategoryDataBody mLoadCategoryDataBody = new LoadCategoryDataBody();
        mLoadCategoryDataBody.setDevice_id("");
        // Source is fixed to android for every category request.
        mLoadCategoryDataBody.setSource("android");

        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .loadCategoryData(mLoadCategoryDataBody)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(response -> {
                                    // Same status gate as above: only a response with status true
                                    // reaches onLoadCategoryDataResponse.
                                    if (response.isStatus()) {
                                        mViewContract.onLoadCategoryDataResponse(response);
                                    } else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                                throwable -> {
                                    mViewContract.onShowError(new NetworkError(throwable)
                                            .getAppErrorMessage());
                                },
                                () -> mViewContract.onComplete())
        );
    }

    /**
     * categoryId is forwarded unchanged to the service, and a successful result goes to
     * onLoadParticipationTypeResponse.
     */
    @Override
    public void loadParticipationType(String categoryId) {
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .loadParticipationType(categoryId)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(response -> {
                                    if (response.isStatus()) {
                                        mViewContract.onLoadParticipationTypeResponse(response);
                                    } else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                                throwable -> {
                                    mViewContract.onShowError(new NetworkError(throwable)
                                            .getAppErrorMessage());
                                },
                                () -> mViewContract.onComplete())
        );
    }

    /**
     * Copies the three arguments one-to-one into a BillersBody, so argument order matters:
     * category name, device location, then service partner id.
     */
    @Override
    public void getBillersData(String categoryName, String deviceLocation, String servicePartnerId) {

        BillersBody mBillersBody = new BillersBody();
        mBillersBody.setCategoryName(categoryName);
        mBillersBody.setDeviceLocation(deviceLocation);
        mBillersBody.setServicePartnerId(servicePartnerId);

        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .loadBillersData(mBillersBody)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(response -> {
                                    // A failed status sends the server message to onShowError, and
                                    // the view gets no billers callback in that case.
                                    if (response.isStatus()) {
                                        mViewContract.onBillersDataResponse(response);
                                    } else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                                throwable -> {
                                    mViewContract.onShowError(new NetworkError(throwable)
                                            .getAppErrorMessage());
                                },
                                () -> mViewContract.onComplete())
        );
    }

    /**
     * billerId is forwarded unchanged. The same status check routes the disposition list to
     * onLoadDispositionListResponse, or its message to onShowError.
     */
    @Override
    public void loadDispositionList(String billerId) {
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .loadDispositionList(billerId)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(response -> {
                                    if (response.isStatus()) {
                                        mViewContract.onLoadDispositionListResponse(response);
                                    } else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                                throwable -> {
                                    mViewContract.onShowError(new NetworkError(throwable)
                                            .getAppErrorMessage());
                                },
                                () -> mViewContract.onComplete())
        );
    }

    /**
     * Sends the caller-built body unchanged. Filling it in correctly is the caller's job, since
     * nothing here inspects it.
     */
    @Override
    public void registerBBPSComplaint(ComplaintsRequestBody complaintsRequestBody) {

        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .registerBBPSComplaint(complaintsRequestBody)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(response -> {
                                    // Only a successful registration reaches
                                    // onRegisterBBPSComplaintResponse; a rejected complaint
                                    // appears as an error message.
                                    if (response.isStatus()) {
                                        mViewContract.onRegisterBBPSComplaintResponse(response);
                                    } else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                                throwable -> {
                                    mViewContract.onShowError(new NetworkError(throwable)
                                            .getAppErrorMessage());
                                },
                                () -> mViewContract.onComplete())
        );
    }

    /**
     * Uses the same request body type as registration. A successful status lookup arrives as a
     * RegisterComplaintsResponse through onGetBBPSComplaintStatusResponse.
     */
    @Override
    public void getBBPSComplaintStatus(ComplaintsRequestBody complaintsRequestBody) {

        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .getBBPSComplaintStatus(complaintsRequestBody)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(response -> {
                                    if (response.isStatus()) {
                                        mViewContract.onGetBBPSComplaintStatusResponse(response);
                                    } else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                                throwable -> {
                                    mViewContract.onShowError(new NetworkError(throwable)
                                            .getAppErrorMessage());
                                },
                                () -> mViewContract.onComplete())
        );
    }

    /**
     * Takes no arguments, so the request always uses the fixed offset below.
     */
    @Override
    public void getTxnHistory() {

        TransactionHistoryBody mTransactionHistoryBody = new TransactionHistoryBody();
        // Offset is hard-set to 1, and this contract offers no way to ask for any other offset.
        mTransactionHistoryBody.setOffset(1);

        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .getTxnHistory(mTransactionHistoryBody)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(response -> {
                                    // History entries reach onTxnHistoryResponse only when the
                                    // response status is true.
                                    if (response.isStatus()) {
                                        mViewContract.onTxnHistoryResponse(response);
                                    } else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                                throwable -> {
                                    mViewContract.onShowError(new NetworkError(throwable)
                                            .getAppErrorMessage());
                                },
                                () -> mViewContract.onComplete())
        );
    }

    /**
     * Complaint history also takes a ComplaintsRequestBody and goes through the same isStatus
     * check as the other requests.
     */
    @Override
    public void getBBPSComplaintHistory(ComplaintsRequestBody complaintsRequestBody) {

        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .getBBPSComplaintHistory(complaintsRequestBody)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(response -> {
                                    if (response.isStatus()) {
                                        mViewContract.onGetBBPSComplaintHistoryResponse(response);
                                    } else {
                                        mViewContract.onShowError(response.getMessage());
                                    }
                                },
                                throwable -> {
                                    // As elsewhere, the error path calls onShowError but not
                                    // onComplete. Any loading indicator shown in onLoading
                                    // therefore has to be cleared from onShowError as well as from
                                    // onComplete.
                                    mViewContract.onShowError(new NetworkError(throwable)
                                            .getAppErrorMessage());
                                },
                                () -> mViewContract.onComplete())
        );
    }
}
