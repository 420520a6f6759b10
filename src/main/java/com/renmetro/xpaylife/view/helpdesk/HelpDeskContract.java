/*
 * Declares the two halves of the help-desk screens. PresenterContract lists the requests a view
 * can start, and ViewContract lists the result callbacks each request reports back to. The
 * loading, error and completion signals that the presenter also calls on the view come from
 * BaseView.
 */
package com.renmetro.xpaylife.view.helpdesk;

import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.pojo.ConsumerHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.EditHelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.HelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class HelpDeskContract {

    /**
     * HelpDeskPresenter implements this. Each method starts an asynchronous request and returns at
     * once, so results reach the view only through ViewContract.
     */
    interface PresenterContract extends BasePresenter {

        void getConsumerHelpDesk(ConsumerHelpDeskBody consumerHelpDeskBody);

        void getConsumerCategory();

        void getConsumerSubCategory(String subCatId);

        void getConsumerPriority();

        /**
         * This is separate from getConsumerPriority: it calls a different service method, and its
         * result goes to onLoadResponse.
         */
        void loadPriority();

        void createHelpDesk(CreateHelpDeskBody createHelpDeskBody);

        void getTicketDetails(String id);

        void createComment(CreateHelpDeskBody createHelpDeskBody);

        void getTxnHistory();

        void getAgentOrderHistory();
    }

    /**
     * The presenter switches to the main thread before calling any of these, so implementations
     * may update widgets directly.
     */
    interface ViewContract extends BaseView {
        void onConsumerHelpDeskResponse(HelpDeskResponse helpDeskResponse);

        void onConsumerCategoryResponse(StatusResponse consumerCategoryResponse);

        void onConsumerSubCategoryResponse(StatusResponse onConsumerSubCategoryResponse);

        void onConsumerPriorityResponse(StatusResponse onConsumerPriorityResponse);

        void onLoadResponse(StatusResponse loadResponse);

        void onCreateHelpDeskResponse(StatusResponse createHelpDeskResponse);

        void onTicketDetailsResponse(EditHelpDeskResponse editHelpDeskResponse);

        void onCreateCommentResponse(StatusResponse createHelpDeskResponse);

        void onTxnHistoryResponse(StatusResponse txnHistoryResponse);

        /**
         * The only callback that takes a PosOrderResponse, and it replaces onTxnHistoryResponse
         * for merchant logins.
         */
        void onAgentOrderHistoryResponse(PosOrderResponse agentOrderHistoryResponse);
    }
}
