package com.renmetro.xpaylife.model.marchantpojo;

import java.io.Serializable;

/**
 * Result of a wallet top-up through the gateway, built by CheckoutActivityMerchant from the
 * validation reply and passed to WalletPaymentResponseActivity under "PAY_DETAILS".
 * paymentResponse is the gateway's pg_response_code.
 */
public class WalletPayResponse implements Serializable {
    private String txnAmount;
    private String txnId;
    private String balance;
    private String paymentResponse;
    private String txnDate;

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(String paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }
}
