/*
 * Declares the two sides of the presenter and view pairing used by the offers screens.
 * PresenterContract lists the requests a view can start, and ViewContract lists the callbacks that
 * each result comes back through. Each request has a matching on…Response callback, while loading,
 * error and completion signals go through the BaseView methods.
 */
package com.renmetro.xpaylife.view.offers;

import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.ContactBody;
import com.renmetro.xpaylife.model.pojo.FeedbackBody;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class OfferContract {
    interface PresenterContract extends BasePresenter {
        void getOfferUrl();

        void sendFeedback(FeedbackBody feedbackBody);

        /**
         * pageNum is handed on unchanged, so each call asks for one page of the passbook.
         */
        void getXpayPoints(int pageNum);

        void getAllOffers();

        void getReferPoints();

        void getExtraOffers();

        void getOfferCategories();

        void getTopBillerList();

        /**
         * billerCategory selects which biller list the reply in onCategoryBillerListResponse
         * holds.
         */
        void getCategoryBillerList(String billerCategory);

        /**
         * Sends the phone's contacts; the reply marks the ones already using the app.
         */
        void fetchContacts(ContactBody contactBody);
    }

    /**
     * Implementers must supply every callback except onContactsResponse, which has a default.
     */
    interface ViewContract extends BaseView {
        void onAllOfferResponse(AllOffersResponse response);

        void onReferPointsResponse(StatusResponse response);

        void onXpayPointsResponse(XpayPassbookResponse response);

        void onExtraOfferResponse(StatusResponse response);

        void onGetOfferCategoriesResponse(StatusResponse response);

        void onTopBillerListResponse(StatusResponse response);

        void onCategoryBillerListResponse(StatusResponse response);

        void onOfferUrlResponse(OfferUrlResponse response);

        void onFeedbackResponse(StatusResponse response);

        /**
         * Only ReferContactsActivity asks for contacts, so the other views keep this empty default.
         */
        default void onContactsResponse(StatusResponse response) {
        }
    }
}
