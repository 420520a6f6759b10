/*
 * Pairs the requests a data-list presenter can make with the callbacks its view receives. Each
 * request in PresenterContract has a matching on...Response method in ViewContract, while loading,
 * error and completion callbacks come from BaseView.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import com.renmetro.xpaylife.model.marchantpojo.AgentDetailsResponse;
import com.renmetro.xpaylife.model.marchantpojo.AgentHistoryResponse;
import com.renmetro.xpaylife.model.marchantpojo.PassbookBody;
import com.renmetro.xpaylife.model.marchantpojo.PassbookResponse;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderBody;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class DataContract {

    /**
     * Package-private, so only classes in this package can implement or call it.
     */
    interface PresenterContract extends BasePresenter {

        /**
         * Agent history and agent order history both take a PosOrderBody, but they report through
         * different callbacks and response types.
         */
        void getAgentHistory(PosOrderBody body);

        void getPassbook(PassbookBody body);

        void getAgentReferralCode();

        void getAgentOrderHistory(PosOrderBody body);

        void getAgentDetails();
    }

    interface ViewContract extends BaseView {

        void onAgentHistoryResponse(AgentHistoryResponse response);

        void onPassbookResponse(PassbookResponse response);

        void onAgentReferralCodeResponse(StatusResponseMerchant response);

        void onAgentOrderHistoryResponse(PosOrderResponse response);

        void onAgentDetailsResponse(AgentDetailsResponse response);
    }
}
