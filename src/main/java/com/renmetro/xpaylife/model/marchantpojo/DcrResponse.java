/*
 * Carries a cash and transaction summary that Gson builds from one JSON object. Each note and coin
 * denomination key is paired with a matching _count key, and these are followed by bill amounts,
 * success, failure and pending totals, and a payment type. Every value is a String and the class
 * exposes only getters, so callers get raw text and must parse it before any arithmetic. A key the
 * server omits comes back as null, not zero. No value here is computed from another, so the totals
 * are whatever the JSON held.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DcrResponse {

    /**
     * Each denomination key stores a String as sent; Gson also accepts a JSON number here and
     * keeps its text, so 20 arrives as "20".
     */
    @SerializedName("twenty_note")
    @Expose
    private String twentyNote;
    @SerializedName("ten_note")
    @Expose
    private String tenNote;
    @SerializedName("fifty_note")
    @Expose
    private String fiftyNote;
    @SerializedName("hundred_note")
    @Expose
    private String hundredNote;
    @SerializedName("two_hundred_note")
    @Expose
    private String twoHundredNote;
    @SerializedName("five_hundred_note")
    @Expose
    private String fiveHundredNote;
    @SerializedName("one_thousand_note")
    @Expose
    private String oneThousandNote;
    @SerializedName("two_thousand_note")
    @Expose
    private String twoThousandNote;
    /**
     * The _count keys pair one for one with the denomination keys above, from ten up to two
     * thousand; the two fields of a pair are filled independently, so one can be null while the
     * other has a value.
     */
    @SerializedName("ten_note_count")
    @Expose
    private String tenNoteCount;
    @SerializedName("twenty_note_count")
    @Expose
    private String twentyNoteCount;
    @SerializedName("fifty_note_count")
    @Expose
    private String fiftyNoteCount;
    @SerializedName("hundred_note_count")
    @Expose
    private String hundredNoteCount;
    @SerializedName("two_hundred_note_count")
    @Expose
    private String twoHundredNoteCount;
    @SerializedName("five_hundred_note_count")
    @Expose
    private String fiveHundredNoteCount;
    @SerializedName("one_thousand_note_count")
    @Expose
    private String oneThousandNoteCount;
    @SerializedName("two_thousand_note_count")
    @Expose
    private String twoThousandNoteCount;
    /**
     * Read as sent; nothing in this class checks it against the per-denomination fields.
     */
    @SerializedName("total_note_paid")
    @Expose
    private String totalNotePaid;
    /**
     * The charged, cash and online bill amounts are separate keys, and this class enforces no
     * relation between them.
     */
    @SerializedName("bill_amount_charged")
    @Expose
    private String billAmountCharged;
    @SerializedName("bill_amount_paid_cash")
    @Expose
    private String billAmountPaidCash;
    @SerializedName("bill_amount_paid_online")
    @Expose
    private String billAmountPaidOnline;
    @SerializedName("total_successful_payment_amount")
    @Expose
    private String totalSuccessfulPaymentAmount;
    @SerializedName("total_failed_payment_amount")
    @Expose
    private String totalFailedPaymentAmount;
    @SerializedName("total_successful_transaction")
    @Expose
    private String totalSuccessfulTransaction;
    @SerializedName("total_failed_transaction")
    @Expose
    private String totalFailedTransaction;
    @SerializedName("total_pending_transaction")
    @Expose
    private String pendingCount;
    @SerializedName("total_pending_payment_amount")
    @Expose
    private String pendingAmount;
    @SerializedName("total_amount_paid")
    @Expose
    private String totalAmountPaid;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    /**
     * Kept as free text; this class checks no set of allowed values.
     */
    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    /**
     * Coin keys follow the same scheme as the notes, for one, two and five, with their own _count
     * keys below and a separate total_coin_paid.
     */
    @SerializedName("two_coin")
    @Expose
    private String twoCoin;
    @SerializedName("five_coin")
    @Expose
    private String fiveCoin;
    @SerializedName("one_coin")
    @Expose
    private String oneCoin;

    @SerializedName("two_coin_count")
    @Expose
    private String twoCoinCount;
    @SerializedName("five_coin_count")
    @Expose
    private String fiveCoinCount;
    @SerializedName("one_coin_count")
    @Expose
    private String oneCoinCount;

    @SerializedName("total_coin_paid")
    @Expose
    private String totalCoinPaid;



    /**
     * Getters return the stored text unchanged, so a null or non-numeric value reaches the caller
     * as is.
     */
    public String getTenNote() {
        return tenNote;
    }

    public String getTwentyNote() {
        return twentyNote;
    }

    public String getFiftyNote() {
        return fiftyNote;
    }

    public String getHundredNote() {
        return hundredNote;
    }

    public String getTwoHundredNote() {
        return twoHundredNote;
    }

    public String getFiveHundredNote() {
        return fiveHundredNote;
    }

    public String getOneThousandNote() {
        return oneThousandNote;
    }

    public String getTwoThousandNote() {
        return twoThousandNote;
    }

    public String getTenNoteCount() {
        return tenNoteCount;
    }

    public String getTwentyNoteCount() {
        return twentyNoteCount;
    }

    public String getFiftyNoteCount() {
        return fiftyNoteCount;
    }

    public String getHundredNoteCount() {
        return hundredNoteCount;
    }

    public String getTwoHundredNoteCount() {
        return twoHundredNoteCount;
    }

    public String getFiveHundredNoteCount() {
        return fiveHundredNoteCount;
    }

    public String getOneThousandNoteCount() {
        return oneThousandNoteCount;
    }

    public String getTwoThousandNoteCount() {
        return twoThousandNoteCount;
    }

    public String getTotalNotePaid() {
        return totalNotePaid;
    }

    public String getBillAmountCharged() {
        return billAmountCharged;
    }

    public String getBillAmountPaidCash() {
        return billAmountPaidCash;
    }

    public String getBillAmountPaidOnline() {
        return billAmountPaidOnline;
    }

    public String getTotalSuccessfulPaymentAmount() {
        return totalSuccessfulPaymentAmount;
    }

    public String getTotalFailedPaymentAmount() {
        return totalFailedPaymentAmount;
    }

    public String getTotalSuccessfulTransaction() {
        return totalSuccessfulTransaction;
    }

    public String getTotalFailedTransaction() {
        return totalFailedTransaction;
    }

    public String getTotalAmountPaid() {
        return totalAmountPaid;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTwoCoin() {
        return twoCoin;
    }

    public String getFiveCoin() {
        return fiveCoin;
    }

    public String getOneCoin() {
        return oneCoin;
    }

    public String getTwoCoinCount() {
        return twoCoinCount;
    }

    public String getFiveCoinCount() {
        return fiveCoinCount;
    }

    public String getOneCoinCount() {
        return oneCoinCount;
    }

    public String getTotalCoinPaid() {
        return totalCoinPaid;
    }

    /**
     * The pending getters sit apart from the other totals but read the fields mapped from the
     * total_pending_* keys.
     */
    public String getPendingAmount() {
        return pendingAmount;
    }

    public String getPendingCount() {
        return pendingCount;
    }
}
