/*
 * Runs the help-desk network requests and hands each result to the view through
 * HelpDeskContract.ViewContract. Every request method follows one pattern: take a call from
 * RetrofitClient's service, run it off the main thread and deliver results on the main thread. It
 * reports loading on subscribe, passes a successful reply to its matching callback or a failed
 * one's message to onShowError, and turns transport failures into messages through NetworkError.
 * Each subscription goes into mDisposable so that onUnSubscriber can clear them together.
 * onSubscriber starts the lookups a screen needs when it opens.
 */
package com.renmetro.xpaylife.view.helpdesk;

import com.renmetro.xpaylife.XbillpayApplication;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderBody;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.ConsumerHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HelpDeskPresenter extends Presenter implements HelpDeskContract.PresenterContract {
    /**
     * Set once in the constructor and never cleared. Callbacks after the view is gone are stopped
     * only by onUnSubscriber clearing the running requests.
     */
    HelpDeskContract.ViewContract mViewContract;

    public HelpDeskPresenter(HelpDeskContract.ViewContract viewContract) {
        mViewContract = viewContract;
    }

    /**
     * Fetches tickets matching consumerHelpDeskBody. doOnSubscribe calls onLoading on the calling
     * thread while the request is being subscribed, before any result arrives.
     */
    @Override
    public void getConsumerHelpDesk(ConsumerHelpDeskBody consumerHelpDeskBody) {
        // The call runs on the computation scheduler and its callbacks are moved to the main
        // thread, so the view can touch its widgets inside them.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getHelpDeskDetails(consumerHelpDeskBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(consumerCategoryResponse -> {
                            // A reply can arrive without a transport error yet carry a false
                            // status. It then goes to onShowError with the server's message
                            // instead of reaching onConsumerHelpDeskResponse.
                            if (consumerCategoryResponse.isStatus()) {
                                mViewContract.onConsumerHelpDeskResponse(consumerCategoryResponse);
                            } else {
                                mViewContract.onShowError(consumerCategoryResponse.getMessage());
                            }
                        },
                        throwable -> {
                            // An error ends the stream, so onComplete does not follow it. On
                            // failure, onShowError is the only signal to the view that loading has
                            // ended.
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            // Runs only on normal completion, never after the error callback
                            // above.
                            mViewContract.onComplete();
                        }
                ));
    }

    /**
     * Takes no input and fetches the category list. It follows the same flow as
     * getConsumerHelpDesk, with success going to onConsumerCategoryResponse.
     */
    @Override
    public void getConsumerCategory() {
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getConsumerCategory()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(consumerCategoryResponse -> {
                            if (consumerCategoryResponse.isStatus()) {
                                mViewContract.onConsumerCategoryResponse(consumerCategoryResponse);
                            } else {
                                mViewContract.onShowError(consumerCategoryResponse.getMessage());
                            }
                        },
                        throwable -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }
                ));
    }

    /**
     * subCatId goes to the service unchanged, and no null or empty check is done here.
     */
    @Override
    public void getConsumerSubCategory(String subCatId) {
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getConsumerSubCategory(subCatId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(loadSubCatResponse -> {
                            if (loadSubCatResponse.isStatus()) {
                                mViewContract.onConsumerSubCategoryResponse(loadSubCatResponse);
                            } else {
                                mViewContract.onShowError(loadSubCatResponse.getMessage());
                            }
                        },
                        throwable -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }
                ));
    }

    /**
     * Priority lookup that reports through onConsumerPriorityResponse. loadPriority below calls a
     * different service method and reports through onLoadResponse instead.
     */
    @Override
    public void getConsumerPriority() {
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getConsumerPriority()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(consumerPriorityResponse -> {
                            if (consumerPriorityResponse.isStatus()) {
                                mViewContract.onConsumerPriorityResponse(consumerPriorityResponse);
                            } else {
                                mViewContract.onShowError(consumerPriorityResponse.getMessage());
                            }
                        },
                        throwable -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }
                ));
    }

    /**
     * Calls the service's loadPrority method and sends a successful reply to onLoadResponse. The
     * error path is the same as for every other request here.
     */
    @Override
    public void loadPriority() {
        mDisposable.add(RetrofitClient.getXbillpayService()
                .loadPrority()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(loadPriorityResponse -> {
                            if (loadPriorityResponse.isStatus()) {
                                mViewContract.onLoadResponse(loadPriorityResponse);
                            } else {
                                mViewContract.onShowError(loadPriorityResponse.getMessage());
                            }
                        },
                        throwable -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }
                ));
    }

    /**
     * Submits a new ticket. The view learns of success only through onCreateHelpDeskResponse,
     * while a false status shows the server's message through onShowError.
     */
    @Override
    public void createHelpDesk(CreateHelpDeskBody createHelpDeskBody) {
        mDisposable.add(RetrofitClient.getXbillpayService()
                .createHelpDesk(createHelpDeskBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(createHelpDeskResponse -> {
                            if (createHelpDeskResponse.isStatus()) {
                                mViewContract.onCreateHelpDeskResponse(createHelpDeskResponse);
                            } else {
                                mViewContract.onShowError(createHelpDeskResponse.getMessage());
                            }
                        },
                        throwable -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }
                ));
    }

    /**
     * The reply is an EditHelpDeskResponse rather than a StatusResponse, but isStatus decides
     * success in the same way.
     */
    @Override
    public void getTicketDetails(String id) {
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getTicket(id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(editHelpDeskResponse -> {
                            if (editHelpDeskResponse.isStatus()) {
                                mViewContract.onTicketDetailsResponse(editHelpDeskResponse);
                            } else {
                                mViewContract.onShowError(editHelpDeskResponse.getMessage());
                            }
                        },
                        throwable -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }
                ));
    }

    /**
     * Uses the same body type as createHelpDesk, but goes to the service's createComment, and
     * success is reported through onCreateCommentResponse.
     */
    @Override
    public void createComment(CreateHelpDeskBody createHelpDeskBody) {
        mDisposable.add(RetrofitClient.getXbillpayService()
                .createComment(createHelpDeskBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(createCommentResponse -> {
                            if (createCommentResponse.isStatus()) {
                                mViewContract.onCreateCommentResponse(createCommentResponse);
                            } else {
                                mViewContract.onShowError(createCommentResponse.getMessage());
                            }
                        },
                        throwable -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }
                ));
    }

    /**
     * Builds its own request body instead of taking one from the caller, so the view cannot choose
     * an offset or filters for this call.
     */
    @Override
    public void getTxnHistory() {
        TransactionHistoryBody transactionHistoryBody = new TransactionHistoryBody();
        // Only offset is set, to 1, and every other field keeps whatever the no-argument
        // constructor left.
        transactionHistoryBody.setOffset(1);
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getTxnHistory(transactionHistoryBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            if (response.isStatus()) {
                                mViewContract.onTxnHistoryResponse(response);
                            } else {
                                mViewContract.onShowError(response.getMessage());
                            }
                        },
                        throwable -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }
                ));
    }

    @Override
    public void getAgentOrderHistory() {
        // Builds a fixed body for merchant order history: offset 1, with no date or category
        // filter chosen by the caller.
        PosOrderBody posOrderBody = new PosOrderBody();
        posOrderBody.setOffset(1);
        // The dates and service category are sent as empty strings rather than left unset.
        posOrderBody.setFromDate("");
        posOrderBody.setToDate("");
        posOrderBody.setServiceCategory("");
        mDisposable.add(RetrofitClient.getXbillpayService()
                .posOrderHistory(posOrderBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mViewContract.onLoading();
                })
                .subscribe(response -> {
                            // The reply goes to the view whatever it holds, because this request
                            // has no isStatus check sending a failed reply to onShowError.
                            mViewContract.onAgentOrderHistoryResponse(response);
                        },
                        throwable -> {
                            mViewContract.onShowError(new NetworkError(throwable).getAppErrorMessage());
                        },
                        () -> {
                            mViewContract.onComplete();
                        }
                ));
    }

    /**
     * Starts four independent requests at once. Each one fires its own onLoading and onComplete
     * or onShowError, and these may interleave, so the view can see several loading cycles
     * overlap.
     */
    @Override
    public void onSubscriber() {
        getConsumerCategory();
        getConsumerPriority();
        loadPriority();
        // The stored login type picks the history source. A merchant login requests agent order
        // history for onAgentOrderHistoryResponse, and any other login requests transaction
        // history for onTxnHistoryResponse. Exactly one of the two is started.
        if (PreferenceUtil.getInstance(XbillpayApplication.getAppContext()).isMerchantLogin()) {
            getAgentOrderHistory();
        } else {
            getTxnHistory();
        }
    }

    @Override
    public void onUnSubscriber() {
        // Clears every request added to mDisposable by the methods above, so replies still in
        // flight stop reaching mViewContract. New requests can be added again afterward.
        mDisposable.clear();
    }
}
