/*
 * Declares the Room operations on IncomingNotification: a plain insert returning the new row id, a
 * read ordered by sentTime descending, deletion of one row by id, and deletion of all rows.
 */
package com.renmetro.xpaylife.view.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DaoAccessNotification {

    @Insert
    long addNotification(IncomingNotification data);

    @Query("SELECT * FROM IncomingNotification ORDER BY sentTime DESC")
    LiveData<List<IncomingNotification>> fetchAllNotifications();

    @Query("DELETE FROM IncomingNotification WHERE id = :id")
    void deleteNotification(int id);

    @Query("DELETE FROM IncomingNotification")
    void nukeIncomingNotificationTable();
}
