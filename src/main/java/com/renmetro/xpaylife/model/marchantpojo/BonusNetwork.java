/*
 * A node in a bonus referral tree read from JSON by Gson: each node holds its own ID, name and
 * amounts, and ChildrenList nests further BonusNetwork nodes to any depth, so walking the tree
 * means recursing through getChildrenList.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusNetwork {
    @SerializedName("ID")
    @Expose
    private String id;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Total_Amount")
    @Expose
    private String totalAmount;

    @SerializedName("Refer_To_Amount")
    @Expose
    private String referToAmount;

    /**
     * Null when the ChildrenList key is absent.
     */
    @SerializedName("ChildrenList")
    @Expose
    private List<BonusNetwork> childrenList = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getReferToAmount() {
        return referToAmount;
    }

    public List<BonusNetwork> getChildrenList() {
        return childrenList;
    }
}
