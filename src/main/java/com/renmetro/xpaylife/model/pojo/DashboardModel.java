/*
 * Holds the display data for one dashboard tab in memory: a name, a category id, a tab id, and an
 * image given either as a string or as an int. Callers can read or change the values through
 * getters and setters after construction.
 */
package com.renmetro.xpaylife.model.pojo;

public class DashboardModel {
    String tabName;
    String tabImageString;
    int tabImage;
    int tabId;
    String categoryId;

    /**
     * Fills the string form of the image and leaves tabImage at 0.
     */
    public DashboardModel(String tabName, String categoryId, String tabImageString, int tabId) {
        this.tabName = tabName;
        this.categoryId = categoryId;
        this.tabImageString = tabImageString;
        this.tabId = tabId;
    }

    /**
     * Java picks this overload when the third argument is an int. For example, new
     * DashboardModel("Bills", "3", 7, 1) sets tabImage to 7 and leaves tabImageString null.
     */
    public DashboardModel(String tabName, String categoryId, int tabImage, int tabId) {
        this.tabName = tabName;
        this.categoryId = categoryId;
        this.tabImage = tabImage;
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getTabImage() {
        return tabImage;
    }

    public void setTabImage(int tabImage) {
        this.tabImage = tabImage;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTabImageString(String tabImageString) {
        this.tabImageString = tabImageString;
    }
}
