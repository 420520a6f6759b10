/*
 * Declares the Room operations on the Category table that CategoryRepository calls: single and
 * list inserts, a read sorted by updated_on descending, an updated_on rewrite by category_id, and
 * a full delete.
 */
package com.renmetro.xpaylife.view.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DaoAccess {

    /**
     * Returns the new row id, or throws if the category_id or id conflicts.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long addCategory(Category category);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCategoryList(List<Category> todoList);

    @Query("SELECT * FROM Category ORDER BY updated_on DESC")
    LiveData<List<Category>> fetchAllCategories();

    @Query("UPDATE Category SET updated_on = :updatedOn WHERE category_id = :categoryId")
    void update(String updatedOn, String categoryId);

    @Query("DELETE FROM Category")
    void nukeTable();

}
