/*
 * Parses a bill-fetch reply. The response key becomes a FetchData, and beside it sit amount
 * options, additional info text, two TagBody lists, payment limits and a partial-payment flag,
 * together with the fields inherited from StatusResponse.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FetchBillResponse extends StatusResponse {
    @SerializedName("response")
    @Expose
    private FetchData fetchData;
    @SerializedName("amountOptions")
    @Expose
    private String amountOptions;
    @SerializedName("seriliazeadditionalinfo")
    @Expose
    private String seriliazeadditionalinfo;
    /**
     * Both TagBody lists stay null when their keys are absent, so check for null before iterating.
     */
    @SerializedName("AppTags")
    @Expose
    private ArrayList<TagBody> appTags = null;

    @SerializedName("AppAmountOption")
    @Expose
    private ArrayList<TagBody> appAmountTags = null;

    /**
     * The limits are strings and compare as text, so "90" sorts after "100". Parse them before
     * checking an amount against them.
     */
    @SerializedName("minamount")
    @Expose
    private String minamount;

    @SerializedName("maxamount")
    @Expose
    private String maxamount;

    /**
     * Stays false when the key is missing, so partial payment then reads as disabled.
     */
    @SerializedName("partialpaymentenabled")
    @Expose
    private boolean partialpaymentenabled;

    public FetchData getFetchData() {
        return fetchData;
    }

    public String getAmountOptions() {
        return amountOptions;
    }

    public String getSeriliazeadditionalinfo() {
        return seriliazeadditionalinfo;
    }

    public ArrayList<TagBody> getAppTags() {
        return appTags;
    }

    public String getMinamount() {
        return minamount;
    }

    public String getMaxamount() {
        return maxamount;
    }

    public boolean getPartialpaymentenabled() {
        return partialpaymentenabled;
    }

    public ArrayList<TagBody> getAppAmountTags() {
        return appAmountTags;
    }
}
