/*
 * Declares the Room operations on the CategoryMerchant table used by CategoryRepositoryMerchant;
 * DaoAccessMerchant_Impl implements them.
 */
package com.renmetro.xpaylife.view.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DaoAccessMerchant {

    /**
     * ABORT: returns the new row id, or throws if the id key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long addCategory(CategoryMerchant category);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCategoryList(List<CategoryMerchant> todoList);

    @Query("SELECT * FROM CategoryMerchant ORDER BY updated_on DESC")
    LiveData<List<CategoryMerchant>> fetchAllCategories();

    /**
     * Updates every row with the given category_id, since that column is not unique here.
     */
    @Query("UPDATE CategoryMerchant SET updated_on = :updatedOn WHERE category_id = :categoryId")
    void update(String updatedOn, String categoryId);

    @Query("DELETE FROM CategoryMerchant")
    void nukeTable();
}
