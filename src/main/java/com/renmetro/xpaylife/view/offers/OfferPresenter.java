/*
 * Starts each offers network request on RetrofitClient's service and reports the outcome to the
 * view given to the constructor. Every method uses one pipeline. Work is subscribed on the
 * computation scheduler and results are observed on the main thread, and onLoading fires on
 * subscription. A response whose isStatus is true goes to the matching callback, while a false
 * status goes to onShowError with its message. A stream error reaches onShowError through
 * NetworkError, and completion reaches onComplete. Each subscription is added to the inherited
 * mDisposable, which onUnSubscriber clears.
 */
package com.renmetro.xpaylife.view.offers;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.ContactBody;
import com.renmetro.xpaylife.model.pojo.FeedbackBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OfferPresenter extends Presenter implements OfferContract.PresenterContract {
    /**
     * Every callback below goes to this view, which is set in the constructor.
     */
    OfferContract.ViewContract mViewContract;

    public OfferPresenter(OfferContract.ViewContract mViewContract) {
        this.mViewContract = mViewContract;
    }

    /**
     * Does nothing, so no request starts until one of the methods below is called.
     */
    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Without this call, a request that finishes after the view is gone still calls into it.
        mDisposable.clear();
    }

    @Override
    public void getOfferUrl() {
        // subscribeOn moves the request off the caller's thread, and observeOn brings every
        // callback back to the main thread, where the view can touch its widgets.
        mDisposable.add(RetrofitClient.getXbillpayService().getOfferURL()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            // With a false status only the server's message reaches the view, and
                            // the response object itself is dropped.
                            if (response.isStatus()) {
                                mViewContract.onOfferUrlResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, (throwable) -> {
                            // NetworkError turns the throwable into a message for the user. RxJava
                            // calls no onComplete after an error, so onShowError is the last call
                            // the view gets.
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void sendFeedback(FeedbackBody feedbackBody) {
        // feedbackBody is sent as given, and a successful reply arrives as a StatusResponse in
        // onFeedbackResponse.
        mDisposable.add(RetrofitClient.getXbillpayService().sendFeedback(feedbackBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onFeedbackResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, (throwable) -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getXpayPoints(int pageNo) {
        // pageNo goes straight to the service, and the view gets one callback for each page
        // requested.
        mDisposable.add(RetrofitClient.getXbillpayService().getXpayPoints(pageNo)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            // No isStatus check happens here. Every response, whatever its status,
                            // goes to onXpayPointsResponse, so that callback has to inspect the
                            // status itself.
                            mViewContract.onXpayPointsResponse(response);
                        }, (throwable) -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getAllOffers() {
        // getOffersAll returns the AllOffersResponse that onAllOfferResponse expects; most other
        // requests here deliver a StatusResponse.
        mDisposable.add(RetrofitClient.getXbillpayService().getOffersAll()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onAllOfferResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, (throwable) -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getReferPoints() {
        mDisposable.add(RetrofitClient.getXbillpayService().getReferPoints()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onReferPointsResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, (throwable) -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getExtraOffers() {
        mDisposable.add(RetrofitClient.getXbillpayService().getExtraOffers()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onExtraOfferResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, (throwable) -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getOfferCategories() {
        mDisposable.add(RetrofitClient.getXbillpayService().getOfferCategories()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onGetOfferCategoriesResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, (throwable) -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getTopBillerList() {
        // Top billers and category billers each have their own callback, so a view that asks for
        // both can tell the replies apart.
        mDisposable.add(RetrofitClient.getXbillpayService().getTopBillerList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onTopBillerListResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, (throwable) -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void getCategoryBillerList(String billerCategory) {
        // billerCategory is passed to the service as given, with no check in this class.
        mDisposable.add(RetrofitClient.getXbillpayService().getCategoryBillerList(billerCategory)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onCategoryBillerListResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, (throwable) -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }

    @Override
    public void fetchContacts(ContactBody contactBody) {
        mDisposable.add(RetrofitClient.getXbillpayService().fetchContacts(contactBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            if (response.isStatus()) {
                                // onContactsResponse has an empty default, so a view that does not
                                // override it sees only onLoading and onComplete for a successful
                                // call.
                                mViewContract.onContactsResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        }, (throwable) -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> mViewContract.onComplete()));
    }
}
