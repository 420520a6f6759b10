/*
 * Implements the calendar presenter. Each request method fetches a StatusResponse from the service
 * given by RetrofitClient, runs the call off the main thread and delivers results on it. Every
 * pipeline keeps the same order: onLoading at subscription, then the matching success callback
 * when isStatus() is true or onShowError with the server message when it is false, then
 * onComplete. A thrown error goes to onShowError through NetworkError instead. All subscriptions
 * go into the inherited mDisposable, so onUnSubscriber cancels every pending request at once.
 */
package com.renmetro.xpaylife.view.calendarevents;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.CreateEventBody;
import com.renmetro.xpaylife.utils.NetworkError;
import com.renmetro.xpaylife.utils.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CalendarPresenter extends Presenter implements CalendarContract.PresenterContract {

    /**
     * Set once at construction; every callback below runs against it on the main thread.
     */
    CalendarContract.ViewContract mViewContract;

    public CalendarPresenter(CalendarContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    @Override
    public void onSubscriber() {

    }

    @Override
    public void onUnSubscriber() {
        // Clearing the shared container cancels every request added by the methods below.
        mDisposable.clear();
    }

    @Override
    public void getCalendarEvents(String customerId) {
        // subscribeOn moves the request to the computation scheduler and observeOn brings each
        // result back to the main thread, so view callbacks may touch widgets directly.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getCalendarEvents(customerId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(statusResponse -> {
                    // A reply can arrive normally yet carry a false status. That case shows the
                    // server's message instead of calling the success callback.
                    if (statusResponse.isStatus()) {
                        mViewContract.onCalendarEventsResponse(statusResponse);
                    } else {
                        mViewContract.onShowError(statusResponse.getMessage());
                    }
                }, e -> {
                    // Transport or parsing failures end the stream here, so onComplete does not
                    // follow. The error message is the last thing the view hears for this request.
                    NetworkError networkError = new NetworkError(e);
                    mViewContract.onShowError(networkError.getAppErrorMessage());
                }, () -> {
                    // Runs after a normal emission, whether its status was true or false.
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void createCalendarEvents(CreateEventBody body) {
        // Same flow as getCalendarEvents; only the request and the success callback differ.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .createCalendarEvents(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(statusResponse -> {
                    if (statusResponse.isStatus()) {
                        mViewContract.onCreateCalendarEventsResponse(statusResponse);
                    } else {
                        mViewContract.onShowError(statusResponse.getMessage());
                    }
                }, e -> {
                    NetworkError networkError = new NetworkError(e);
                    mViewContract.onShowError(networkError.getAppErrorMessage());
                }, () -> {
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void updateCalendarEvents(CreateEventBody eventBody) {
        // Update follows the same flow and ends in onUpdateCalendarEventsResponse on success.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .updateCalendarEvents(eventBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(statusResponse -> {
                    if (statusResponse.isStatus()) {
                        mViewContract.onUpdateCalendarEventsResponse(statusResponse);
                    } else {
                        mViewContract.onShowError(statusResponse.getMessage());
                    }
                }, e -> {
                    NetworkError networkError = new NetworkError(e);
                    mViewContract.onShowError(networkError.getAppErrorMessage());
                }, () -> {
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void deleteCalendarEvents(String eventId) {
        // The id passed here goes straight into the delete request. Success is reported through
        // onDeleteCalendarEventsResponse.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .deleteCalendarEvents(eventId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(statusResponse -> {
                    if (statusResponse.isStatus()) {
                        mViewContract.onDeleteCalendarEventsResponse(statusResponse);
                    } else {
                        mViewContract.onShowError(statusResponse.getMessage());
                    }
                }, e -> {
                    NetworkError networkError = new NetworkError(e);
                    mViewContract.onShowError(networkError.getAppErrorMessage());
                }, () -> {
                    mViewContract.onComplete();
                }));
    }

    @Override
    public void getWeeks() {
        // Takes no argument; the reply reaches onWeeksResponse only when its status is true.
        mDisposable.add(RetrofitClient.getXbillpayService()
                .getWeeks()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mViewContract.onLoading())
                .subscribe(statusResponse -> {
                    if (statusResponse.isStatus()) {
                        mViewContract.onWeeksResponse(statusResponse);
                    } else {
                        mViewContract.onShowError(statusResponse.getMessage());
                    }
                }, e -> {
                    NetworkError networkError = new NetworkError(e);
                    mViewContract.onShowError(networkError.getAppErrorMessage());
                }, () -> {
                    mViewContract.onComplete();
                }));
    }
}
