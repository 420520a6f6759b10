/*
 * Sends each account request (countries, states, profile read and update, document types, KYC
 * upload and status, email verification) to the remote service from RetrofitClient and routes the
 * outcome to the view given to the constructor. Every request method follows one pattern: it
 * subscribes off the main thread and tells the view it is loading. Then, on the main thread, a
 * response whose status flag is true goes to the matching view callback, a false flag shows the
 * response message, and a thrown error becomes an app message through NetworkError. Each
 * subscription is added to the inherited mDisposable, which onUnSubscriber clears, so the owning
 * view should call it when it goes away. Failed KYC status and email verification calls also start
 * a document type load.
 */
package com.renmetro.xpaylife.view.account;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.KycBody;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountPresenter extends Presenter implements AccountContract.PresenterContract {
    private static final String TAG = "AccountPresenter";
    /**
     * Receives every loading, error, completion and result callback; all of them run on the
     * Android main thread except onLoading, which runs on the thread that called the request
     * method, because doOnSubscribe fires when subscribe is called.
     */
    AccountContract.ViewContract mViewContract;

    /**
     * The view is held for the presenter's whole life; nothing here sets it back to null.
     */
    public AccountPresenter(AccountContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    /**
     * Left empty, so nothing is requested until a request method is called.
     */
    @Override
    public void onSubscriber() {
    }

    @Override
    public void getCountry() {
        // Pipeline shared by every request method: the call is subscribed on the computation
        // scheduler, results are observed on the main thread, and onLoading fires at subscription
        // time before any result. An error ends the stream without reaching onComplete, so the
        // view's onShowError has to end the loading state itself.
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .getCountry()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(
                                statusResponse -> {
                                    // A delivered response can still be a server-side failure; a
                                    // false status flag sends its message to onShowError instead
                                    // of the result callback.
                                    if (statusResponse.isStatus()) {
                                        mViewContract.onCountryResponse(statusResponse);
                                    } else {
                                        mViewContract.onShowError(statusResponse.getMessage());
                                    }
                                },
                                throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                               () -> mViewContract.onComplete()
                        )
        );
    }

    /**
     * countryId is passed to the service unchanged, and the states it returns reach the view
     * through onStateResponse.
     */
    @Override
    public void getStates(String countryId) {
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .getStates(countryId)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(
                                statusResponse -> {
                                    if (statusResponse.isStatus()) {
                                        mViewContract.onStateResponse(statusResponse);
                                    } else {
                                        mViewContract.onShowError(statusResponse.getMessage());
                                    }
                                },
                                throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                                ()-> mViewContract.onComplete()
                        )
        );
    }

    /**
     * Takes no arguments; a successful profile response is handed whole to onProfileResponse.
     */
    @Override
    public void getProfile() {
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .getProfile()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(
                                statusResponse -> {
                                    if (statusResponse.isStatus()) {
                                        mViewContract.onProfileResponse(statusResponse);
                                    } else {
                                        mViewContract.onShowError(statusResponse.getMessage());
                                    }
                                },
                                throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                                ()-> mViewContract.onComplete()
                        )
        );
    }

    /**
     * Sends the edited ProfileData; the view learns of success through onUpdateProfileResponse and
     * of a rejection through the response message.
     */
    @Override
    public void updateProfile(ProfileData body) {
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .updateProfile(body)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(
                                statusResponse -> {
                                    if (statusResponse.isStatus()) {
                                        mViewContract.onUpdateProfileResponse(statusResponse);
                                    } else {
                                        mViewContract.onShowError(statusResponse.getMessage());
                                    }
                                },
                                throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                                ()-> mViewContract.onComplete()
                        )
        );
    }

    /**
     * Loads the document type list; it is also started from the failure branches of getKycStatus
     * and verifyEmail, so a view may receive onLoadDocumentTypesResponse without asking for it.
     */
    @Override
    public void loadDocumentTypes() {
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .loadDocumentTypes()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(
                                statusResponse -> {
                                    if (statusResponse.isStatus()) {
                                        mViewContract.onLoadDocumentTypesResponse(statusResponse);
                                    } else {
                                        mViewContract.onShowError(statusResponse.getMessage());
                                    }
                                },
                                throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                                ()-> mViewContract.onComplete()
                        )
        );
    }

    /**
     * Submits the chosen document type id and number held in the KycBody; KYCActivity reacts to
     * success by restarting itself.
     */
    @Override
    public void uploadKYC(KycBody body) {
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .uploadKYC(body)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(
                                statusResponse -> {
                                    if (statusResponse.isStatus()) {
                                        mViewContract.onUploadKYCResponse(statusResponse);
                                    } else {
                                        mViewContract.onShowError(statusResponse.getMessage());
                                    }
                                },
                                throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                                ()-> mViewContract.onComplete()
                        )
        );
    }

    /**
     * Asks for the stored KYC record; success passes the whole response to onGetKycStatusResponse,
     * which decides whether a document exists.
     */
    @Override
    public void getKycStatus() {
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .getKycStatus()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(
                                statusResponse -> {
                                    if (statusResponse.isStatus()) {
                                        mViewContract.onGetKycStatusResponse(statusResponse);
                                    } else {
                                        // Started before the error is shown, so the view enters a
                                        // second loading cycle and still receives the type list
                                        // when the status check fails; both subscriptions sit in
                                        // mDisposable together.
                                        loadDocumentTypes();
                                        mViewContract.onShowError(statusResponse.getMessage());
                                    }
                                },
                                throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                                ()-> mViewContract.onComplete()
                        )
        );
    }

    /**
     * Takes no arguments; the outcome reaches the view only through onVerifyEmailResponse or
     * onShowError.
     */
    @Override
    public void verifyEmail() {
        mDisposable.add(
                RetrofitClient.getXbillpayService()
                        .verifyEmail()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mViewContract.onLoading())
                        .subscribe(
                                statusResponse -> {
                                    if (statusResponse.isStatus()) {
                                        mViewContract.onVerifyEmailResponse(statusResponse);
                                    } else {
                                        // As in getKycStatus, a false status also starts a
                                        // document type load before the message is shown.
                                        loadDocumentTypes();
                                        mViewContract.onShowError(statusResponse.getMessage());
                                    }
                                },
                                throwable -> mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage()),
                                ()-> mViewContract.onComplete()
                        )
        );
    }

    @Override
    public void onUnSubscriber() {
        // Empties mDisposable, which holds the subscription of each request started by this
        // presenter, so responses still pending are not delivered to mViewContract.
        mDisposable.clear();
    }

}
