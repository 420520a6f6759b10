/*
 * Loads and deletes a user's favourite billers through the Xbillpay service and reports each
 * result to the view contract. Each request builds a FavBillerBody and runs off the main thread.
 * Callbacks come back on the main thread: onLoading at subscribe, then either the response or an
 * error text, and onComplete only when the stream finishes normally. Requests are held in
 * mDisposable so that onUnSubscriber can clear them.
 */
package com.renmetro.xpaylife.view.favbillers

import com.renmetro.xpaylife.model.networking.RetrofitClient
import com.renmetro.xpaylife.model.pojo.FavBillerBody
import com.renmetro.xpaylife.utils.NetworkError
import com.renmetro.xpaylife.utils.Presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FavBillerPresenter(val mViewContract: FavBillerContract.ViewContract) : Presenter(), FavBillerContract.PresenterContract {

    /**
     * A response with isStatus false counts as a failure, and its message goes to onShowError. A
     * thrown error is turned into text by NetworkError. Because an RxJava error ends the stream
     * without onComplete, the view must also end its loading state in onShowError.
     */
    override fun getFavBiller(servicePartner: String) {
        val body = FavBillerBody()
        body.servicePartner = servicePartner
        mDisposable.add(
            RetrofitClient.getXbillpayService().getFavBiller(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mViewContract.onLoading() }
                .subscribe({ response ->
                    if (response.isStatus) {
                        mViewContract.onFavBillerResponse(response)
                    } else {
                        mViewContract.onShowError(response.message)
                    }
                }, { e ->
                    mViewContract.onShowError(NetworkError(e).appErrorMessage)
                }, {
                    mViewContract.onComplete()
                })
        )
    }

    override fun deleteFavBiller(id: String) {
        val body = FavBillerBody()
        // Only the favourite biller id is set on the body; the reply is handled the same way as in
        // getFavBiller.
        body.favBillerId = id
        mDisposable.add(
            RetrofitClient.getXbillpayService().deleteFavBiller(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mViewContract.onLoading()
                }
                .subscribe({ response ->
                    if (response.isStatus) {
                        mViewContract.onDeleteFavBillerResponse(response)
                    } else {
                        mViewContract.onShowError(response.message)
                    }
                }, { e ->
                    mViewContract.onShowError(NetworkError(e).appErrorMessage)
                }, {
                    mViewContract.onComplete()
                })
        )
    }

    override fun onSubscriber() {}

    /**
     * This is called when the view detaches, and it clears every request still held in
     * mDisposable.
     */
    override fun onUnSubscriber() {
        mDisposable.clear()
    }
}
