/*
 * Holds a name and a refer-to amount as Strings, readable only through getters.
 */
package com.renmetro.xpaylife.model.marchantpojo;

public class ChildList {

    private String name;
    private String referToAmount;

    public String getName() {
        return name;
    }

    public String getReferToAmount() {
        return referToAmount;
    }
}
