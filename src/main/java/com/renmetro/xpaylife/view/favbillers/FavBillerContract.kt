/*
 * Links the saved-biller screen with its presenter. The presenter fetches or deletes saved
 * billers, and the view receives each result as a StatusResponse through the matching callback.
 */
package com.renmetro.xpaylife.view.favbillers

import com.renmetro.xpaylife.model.pojo.StatusResponse
import com.renmetro.xpaylife.utils.BasePresenter
import com.renmetro.xpaylife.utils.BaseView

interface FavBillerContract {

    interface ViewContract : BaseView {

        fun onFavBillerResponse(response: StatusResponse)

        fun onDeleteFavBillerResponse(response: StatusResponse)

    }

    interface PresenterContract : BasePresenter {

        fun getFavBiller(servicePartner: String)

        fun deleteFavBiller(id: String)

    }
}
