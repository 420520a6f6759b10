/*
 * Defines the two interfaces through which the merchant transaction details screen and its
 * presenter talk to each other. The view receives callbacks with the details, refund, ticket and
 * receipt results, and the presenter exposes the requests that match them.
 */
package com.renmetro.xpaylife.view.merchant.txndetails;

import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class MerchantTxnContract {

    public interface ViewContract extends BaseView {

        void onTxnDetailsResponse(PosOrderResponse response);

        void onRefundResponse(StatusResponseMerchant response);

        void onCreateHelpDeskResponse(StatusResponse response);

        void onReceiptResponse(StatusResponse response);

    }

    interface PresenterContract extends BasePresenter {

        /**
         * Both values are passed on exactly as given, and the details screen reads them from its
         * launching intent.
         */
        void getTxnDetails(String id, String biller);

        void refund(String id);

        void createHelpDesk(CreateHelpDeskBody body);

        void getReceipt(String id);

    }

}
