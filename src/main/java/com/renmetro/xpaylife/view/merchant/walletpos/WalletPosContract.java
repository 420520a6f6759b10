/*
 * Declares the package-private view and presenter interfaces for the wallet POS screens. The
 * presenter takes four requests, and the view has one result callback for each request, on top of
 * the loading, error and completion hooks it inherits from BaseView.
 */
package com.renmetro.xpaylife.view.merchant.walletpos;

import com.renmetro.xpaylife.model.marchantpojo.AddWalletBody;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestUpiResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class WalletPosContract {

    interface ViewContract extends BaseView {

        void onAddWalletResponse(StatusResponseMerchant response);

        void onGetPayRequestUPIResponse(PayRequestUpiResponse response);

        void onTxnStatusCheckResponse(PaymentGatewayResponse response);

        void onReceiptResponse(StatusResponse response);
    }

    interface PresenterContract extends BasePresenter {

        void addWallet(AddWalletBody postBody);

        void getPayRequestUPI(AddWalletBody body);

        void checkTxnStatus(String txndId);

        /**
         * WalletPaymentResponseActivity calls this and takes the invoice URL from
         * onReceiptResponse.
         */
        void getWalletReceipt(String txnId);
    }

}
