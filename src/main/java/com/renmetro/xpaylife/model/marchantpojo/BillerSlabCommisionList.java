/*
 * A commission slab row holding a level, a transaction range and a calculation, all Strings. Gson
 * fills it from capitalized keys such as MyLevel, and the three-argument constructor plus the
 * setters let code build or change rows directly.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillerSlabCommisionList {

    @SerializedName("MyLevel")
    @Expose
    private String myLevel;
    @SerializedName("TxnRange")
    @Expose
    private String txnRange;
    @SerializedName("Calculation")
    @Expose
    private String calculation;

    public String getMyLevel() {
        return myLevel;
    }

    public String getTxnRange() {
        return txnRange;
    }

    public String getCalculation() {
        return calculation;
    }

    public void setMyLevel(String myLevel) {
        this.myLevel = myLevel;
    }

    public void setTxnRange(String txnRange) {
        this.txnRange = txnRange;
    }

    public void setCalculation(String calculation) {
        this.calculation = calculation;
    }

    /**
     * Sets all three fields in one call; the class declares no no-argument constructor.
     */
    public BillerSlabCommisionList(String myLevel, String txnRange, String calculation) {
        this.myLevel = myLevel;
        this.txnRange = txnRange;
        this.calculation = calculation;
    }
}
