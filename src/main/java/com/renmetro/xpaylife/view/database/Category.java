package com.renmetro.xpaylife.view.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The unique index makes SQLite reject a second row with the same category_id.
 * DaoAccess.addCategory (ABORT) therefore throws on a repeat, while insertCategoryList (REPLACE)
 * removes the old row and writes the new one.
 */
@Entity(tableName = "Category",
        indices = {@Index(value = {"category_id"}, unique = true)})
public class Category implements Serializable {

    @ColumnInfo(name = "category_id")
    public String categoryId;

    @ColumnInfo(name = "tab_id")
    public int tabId;

    @ColumnInfo(name = "category_name")
    public String categoryName;

    @ColumnInfo(name = "img_url")
    public String imageUrl;

    @ColumnInfo(name = "local_url")
    public int localurl;

    // The field is private, so Room reaches it through getId and setId. Under autoGenerate, a
    // value of 0 means unset and the database picks the key on insert.
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    // Text column that DaoAccess sorts descending and rewrites in update, so rows come back in
    // string order, not parsed time order.
    @ColumnInfo(name = "updated_on")
    private String updatedOn;


    // Argument order differs from field order: localurl comes before tabId.
    public Category(String categoryId, String categoryName, String imageUrl, int localurl, int tabId, String updatedOn) {
        this.categoryId = categoryId;
        this.tabId = tabId;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
        this.localurl = localurl;
        this.updatedOn = updatedOn;
    }

    public Category() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getLocalurl() {
        return localurl;
    }

    public void setLocalurl(int localurl) {
        this.localurl = localurl;
    }

    @Override
    public String toString() {
        return "Category{" +
                "categoryId='" + categoryId + '\'' +
                ", tabId=" + tabId +
                ", categoryName='" + categoryName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", localurl=" + localurl +
                ", id=" + id +
                ", updatedOn='" + updatedOn + '\'' +
                '}';
    }
}
