/*
 * Pairs the calls the payment screen makes on its presenter with the callbacks the presenter makes
 * back on the view: each request method in PresenterContract has a matching result method in
 * ViewContract, alongside the loading, error and completion hooks that BaseView supplies.
 */
package com.renmetro.xpaylife.view.pay;

import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class PaymentContract {

    /**
     * Package-private, so only code in this package can refer to or implement it, while
     * ViewContract is public.
     */
    interface PresenterContract extends BasePresenter {

        void getPayRequest(PayRequestBody body);

        void getReceipt(String txnNo);

        void setPaymentReminder(String txnNo, String billerName);

        void checkTxnStatus(String txnId);

        void billProcess(PaymentGatewayResponse paymentGatewayResponse);

        void getRewardsAfterTransaction(String txnNo);
    }

    public interface ViewContract extends BaseView {

        void onPayRequestResponse(PaymentRequestResponse paymentRequestResponse);

        void onbillProcessResponse(BillProcessResponse billProcessResponse);

        void onReceiptResponse(StatusResponse statusResponse);

        void onReminderResponse(StatusResponse statusResponse);

        /**
         * Unlike the other results, the status check hands back the gateway response type, the
         * same type that billProcess takes as input.
         */
        void onTxnStatusCheckResponse(PaymentGatewayResponse paymentGatewayResponse);

        void onRewardsAfterTransactionResponse(StatusResponse res);
    }
}
