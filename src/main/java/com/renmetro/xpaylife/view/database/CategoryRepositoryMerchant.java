/*
 * Keeps one lazily created CategoryRepositoryMerchant that wraps DaoAccessMerchant from
 * XpayDatabase. Each call is forwarded straight to the DAO on the calling thread, with no
 * threading or error handling of its own.
 */
package com.renmetro.xpaylife.view.database;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.renmetro.xpaylife.utils.Utils;

import java.util.List;

public class CategoryRepositoryMerchant {

    private static final String TAG = "CategoryRepositoryMerchant";
    private static CategoryRepositoryMerchant mInstance;

    private DaoAccessMerchant daoCategory;

    private CategoryRepositoryMerchant(Context context) {
        daoCategory = XpayDatabase.getInstance(context).daoAccessMerchant();
        Log.i("DB_TEST","private CategoryRepository merchant Constructor: called");
    }

    /**
     * Only the Context from the first call opens the database; later arguments are ignored.
     */
    public static CategoryRepositoryMerchant getInstance(Context mCtx) {

        Log.i("DB_TEST","timepass: CategoryRepository merchant called");
        if (mInstance == null) {
            mInstance = new CategoryRepositoryMerchant(mCtx);
            Log.i("DB_TEST","public static CategoryRepository merchant called");
        }
        return mInstance;
    }

    //adding to db

    public void insertCategory(final CategoryMerchant category) {


        // ABORT insert: a nonzero id that already exists raises a constraint error and the write
        // rolls back. The new row id is discarded.
        daoCategory.addCategory(category);

    }

    public void insertCategoryList(List<CategoryMerchant> categoryList) {

        daoCategory.insertCategoryList(categoryList);

    }

    //retrieving from db
    public LiveData<List<CategoryMerchant>> getCategories() {
        return daoCategory.fetchAllCategories();
    }

    public void updateRow(final String updatedOn, final String categoryId) {

        // Writes Utils.getTimeStamp() into updated_on for every row whose category_id matches; no
        // match changes nothing.
        daoCategory.update(Utils.getTimeStamp(), categoryId);

    }

    public void clearTable() {

        daoCategory.nukeTable();

    }

}
