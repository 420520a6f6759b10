/*
 * Declares the Room operations on ContactDB used by ContactRepository: a replacing list insert, an
 * unordered observable read of every row, and deletion of all rows.
 */
package com.renmetro.xpaylife.view.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DaoAccessContact {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContactList(List<ContactDB> contacts);

    @Query("SELECT * FROM ContactDB")
    LiveData<List<ContactDB>> fetchAllContacts();


    @Query("DELETE FROM ContactDB")
    void nukeTable();
}
