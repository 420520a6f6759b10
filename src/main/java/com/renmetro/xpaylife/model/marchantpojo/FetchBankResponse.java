/*
 * Adds bank name and account number keys to the fields inherited from StatusResponseMerchant, so
 * one Gson parse fills both; an absent key leaves its String null.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchBankResponse extends StatusResponseMerchant {

    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BankAccountNumber")
    @Expose
    private String bankAccountNumber;


    public String getBankName() {
        return bankName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }
}
