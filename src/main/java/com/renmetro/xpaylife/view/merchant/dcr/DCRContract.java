package com.renmetro.xpaylife.view.merchant.dcr;

import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

/**
 * Pairs the collection report requests with their view callbacks: getDCR answers through
 * onDCRResponse (one day) and getMCR through onMCRResponse (one month).
 */
public class DCRContract {

    interface PresenterContract extends BasePresenter {

        void getDCR(String date);

        void getMCR(String date);
    }

    interface ViewContract extends BaseView {

        void onDCRResponse(StatusResponseMerchant response);

        void onMCRResponse(StatusResponseMerchant response);
    }
}
