/*
 * Keeps one lazily created CategoryRepository that wraps DaoAccess from XpayDatabase. It passes
 * inserts, the observable read, timestamp updates and table clearing straight through on the
 * calling thread.
 */
package com.renmetro.xpaylife.view.database;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.renmetro.xpaylife.utils.Utils;

import java.util.List;

public class CategoryRepository {

    private static final String TAG = "CategoryRepository";
    private static CategoryRepository mInstance;

    private DaoAccess daoCategory;

    private CategoryRepository(Context context) {
        daoCategory = XpayDatabase.getInstance(context).daoAccess();
        Log.i("DB_TEST","private CategoryRepository Constructor: called");
    }

    /**
     * The Context is used only on the first call; later arguments are ignored.
     */
    public static CategoryRepository getInstance(Context mCtx) {

        Log.i("DB_TEST","timepass: CategoryRepository called");
        if (mInstance == null) {
               mInstance = new CategoryRepository(mCtx);
            Log.i("DB_TEST","public static CategoryRepository called");
        }
        return mInstance;
    }

    //adding to db

    public void insertCategory(final Category category) {


            // Because category_id is unique and the strategy is ABORT, a repeated category_id
            // throws and nothing is written; the returned row id is dropped.
            daoCategory.addCategory(category);

    }

    public void insertCategoryList(List<Category> categoryList) {

            daoCategory.insertCategoryList(categoryList);

    }

    //retrieving from db
    public LiveData<List<Category>> getCategories() {
        return daoCategory.fetchAllCategories();
    }

    public void updateRow(final String updatedOn, final String categoryId) {

            // The stored value comes from Utils.getTimeStamp(), and only the row with this
            // categoryId changes, since the index allows at most one.
            daoCategory.update(Utils.getTimeStamp(), categoryId);

    }

    public void clearTable() {

            daoCategory.nukeTable();

    }

}
