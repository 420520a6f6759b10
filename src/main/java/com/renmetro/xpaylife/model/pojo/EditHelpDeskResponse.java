/*
 * Parses a response whose _consumerData key holds one ConsumerData object, alongside the fields
 * inherited from StatusResponse.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditHelpDeskResponse extends StatusResponse {
    @SerializedName("_consumerData")
    @Expose
    private ConsumerData consumerData;

    public ConsumerData getConsumerData() {
        return consumerData;
    }
}
