/*
 * Wraps the CustomerParams object found under the CustomerParams key of the billDetails that
 * FetchData reads.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchBillDetails {

    @SerializedName("CustomerParams")
    @Expose
    private CustomerParams customerParams;
}
