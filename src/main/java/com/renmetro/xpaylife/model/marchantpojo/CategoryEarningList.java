/*
 * Earnings summary for one category as read by Gson, with today and total amounts, an image URL
 * and a display order, plus a nested DailyMonthlyEarning block taken from _dailyMonthlyEarning.
 * Instances compare by displayOrder read as an integer, so sorting a list of them puts categories
 * in ascending display order.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryEarningList implements Comparable<CategoryEarningList> {

    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("todayTxnAmount")
    @Expose
    private String todayTxnAmount;
    @SerializedName("todayEarningAmount")
    @Expose
    private String todayEarningAmount;
    @SerializedName("totalTxnAmount")
    @Expose
    private String totalTxnAmount;
    @SerializedName("totalEarningAmount")
    @Expose
    private String totalEarningAmount;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("displayOrder")
    @Expose
    private String displayOrder;
    @SerializedName("_dailyMonthlyEarning")
    @Expose
    private DailyMonthlyEarning dailyMonthlyEarning;

    /**
     * Leaves every field null; with no setters present, only deserialization fills them.
     */
    public CategoryEarningList() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getTodayTxnAmount() {
        return todayTxnAmount;
    }

    public String getTodayEarningAmount() {
        return todayEarningAmount;
    }

    public String getTotalTxnAmount() {
        return totalTxnAmount;
    }

    public String getTotalEarningAmount() {
        return totalEarningAmount;
    }

    /**
     * Parses both displayOrder strings and compares them as ints, so "2" sorts before "10", where
     * a string comparison would put "10" first; a null or non-numeric displayOrder on either side
     * makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public int compareTo(CategoryEarningList categoryEarningList) {
        return Integer.compare(Integer.parseInt(displayOrder), Integer.parseInt(categoryEarningList.getDisplayOrder()));
    }

    public DailyMonthlyEarning getDailyMonthlyEarning() {
        return dailyMonthlyEarning;
    }

    /**
     * Its JSON keys use a different style, such as today_Txn_amount against the outer
     * todayTxnAmount, so the two levels are mapped separately; this block also carries the month
     * figures.
     */
    public class DailyMonthlyEarning {

        @SerializedName("today_Txn_amount")
        @Expose
        private String todayTxnAmount;
        @SerializedName("today_earning_amount")
        @Expose
        private String todayEarningAmount;
        @SerializedName("month_Txn_amount")
        @Expose
        private String monthTxnAmount;
        @SerializedName("month_earning_amount")
        @Expose
        private String monthEarningAmount;

        public String getTodayTxnAmount() {
            return todayTxnAmount;
        }

        public String getTodayEarningAmount() {
            return todayEarningAmount;
        }

        public String getMonthTxnAmount() {
            return monthTxnAmount;
        }

        public String getMonthEarningAmount() {
            return monthEarningAmount;
        }
    }
}
