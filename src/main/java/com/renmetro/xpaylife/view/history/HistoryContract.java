/*
 * Declares the pair of interfaces the transaction history screen uses: PresenterContract lists the
 * five requests, and ViewContract lists one result callback per request, each taking a
 * StatusResponse.
 */
package com.renmetro.xpaylife.view.history;

import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class HistoryContract {
    /**
     * Left without an access modifier, both interfaces can be implemented only by types in this
     * package, as HistoryPresenter and HistoryFragment are.
     */
    interface PresenterContract extends BasePresenter {
        public void getTxnHistory(TransactionHistoryBody body);

        public void getTxnDetails(String txnId, String biller);

        public void getTxnStatus();

        public void getReceipt(String txnId);

        public void createHelpDesk(CreateHelpDeskBody body);
    }

    interface ViewContract extends BaseView {
        public void onTxnHistoryResponse(StatusResponse response);

        public void onTxnDetailsResponse(StatusResponse response);

        public void onTxnStatusResponse(StatusResponse response);

        public void onReceiptResponse(StatusResponse response);

        void onCreateHelpDeskResponse(StatusResponse response);
    }
}
