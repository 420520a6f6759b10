package com.renmetro.xpaylife.view.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Merchant offer banners cached in tbl_offer_merchant. MerchantDashboardActivity clears the table
 * and inserts the whole list whenever the server's offer list changes; the merchant carousels
 * observe fetchAllOffers.
 */
@Dao
public interface DaoAccessOfferMerchant {

    /**
     * Returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addOffer(OfferMerchant offer);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOfferList(List<OfferMerchant> offerList);

    /**
     * Insertion order, which is the order the server sent.
     */
    @Query("SELECT * FROM tbl_offer_merchant ORDER BY id ASC")
    LiveData<List<OfferMerchant>> fetchAllOffers();

    @Query("DELETE FROM tbl_offer_merchant")
    void nukeOfferTable();
}
