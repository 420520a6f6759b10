package com.renmetro.xpaylife.view.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Offer banners cached in tbl_offer. MainActivity clears the table and inserts the whole list
 * whenever the server's offer list changes; the carousels observe fetchAllOffers.
 */
@Dao
public interface DaoAccessOffer {

    /**
     * Returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addOffer(Offer offer);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOfferList(List<Offer> offerList);

    /**
     * Insertion order, which is the order the server sent.
     */
    @Query("SELECT * FROM tbl_offer ORDER BY id ASC")
    LiveData<List<Offer>> fetchAllOffers();

    @Query("DELETE FROM tbl_offer")
    void nukeOfferTable();
}
