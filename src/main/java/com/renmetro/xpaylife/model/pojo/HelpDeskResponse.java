/*
 * Parses a response whose _consumerData key holds an array of ConsumerData. The list is null when
 * the key is absent.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpDeskResponse extends StatusResponse {
    /**
     * EditHelpDeskResponse reads the same key as a single object. Gson throws if the JSON shape
     * does not match the declared type.
     */
    @SerializedName("_consumerData")
    @Expose
    private List<ConsumerData> consumerData = null;

    public List<ConsumerData> getConsumerData() {
        return consumerData;
    }
}
