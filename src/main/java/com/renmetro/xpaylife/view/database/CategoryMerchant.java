/*
 * Room entity for the CategoryMerchant table, with the same columns as Category.
 * DaoAccessMerchant_Impl binds the fields in column order on insert, and on read rebuilds each row
 * through the six-argument constructor followed by setId. Unlike Category, it has no unique index
 * on category_id and is not Serializable.
 */
package com.renmetro.xpaylife.view.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * With no index on category_id, one category_id may appear in many rows. The only uniqueness is
 * the id key, so ABORT and REPLACE inserts conflict only when a nonzero id already exists.
 */
@Entity(tableName = "CategoryMerchant")
public class CategoryMerchant {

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

    /**
     * Bound through nullif(?, 0): a value of 0 becomes NULL and SQLite assigns the next rowid,
     * while a nonzero value is stored as given.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The DAO reaches this field only through getUpdatedOn and setUpdatedOn, and its text decides
     * the descending order of fetchAllCategories.
     */
    @ColumnInfo(name = "updated_on")
    private String updatedOn;

    public CategoryMerchant(String categoryId, String categoryName, String imageUrl, int localurl, int tabId, String updatedOn) {
        this.categoryId = categoryId;
        this.tabId = tabId;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
        this.localurl = localurl;
        this.updatedOn = updatedOn;
    }

    public CategoryMerchant() {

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
