/*
 * Singleton that passes notification reads and writes straight to the notification DAO of the
 * shared XpayDatabase. It adds no caching or threading of its own, so each call runs on the
 * caller's thread.
 */
package com.renmetro.xpaylife.view.database;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.List;

public class NotificationRepository {
    private static final String TAG = "NotificationRepository";
    /**
     * Built on the first getInstance call; every later call returns this same object.
     */
    private static NotificationRepository mInstance;   //[SingleTon - Repository]
    private DaoAccessNotification daoNotification;


    /**
     * Takes the DAO from the database singleton, so all repositories share one database.
     */
    private NotificationRepository(Context context) {
        XpayDatabase database = XpayDatabase.getInstance(context);
        daoNotification = database.daoAccessNotification();

        Log.i("DB_TEST", "private NotificationRepository Constructor: called");
    }

    public static NotificationRepository getInstance(Context mCtx){

        Log.i("DB_TEST", "timepass: NotificationRepository called");

        // The Context matters only on the first call; any Context passed later is ignored.
        if(mInstance==null) {
            mInstance = new NotificationRepository(mCtx);
            Log.i("DB_TEST", "public static NotificationRepository called");
        }
        return mInstance;
    }


    public void insertNotification(final IncomingNotification notification){
        daoNotification.addNotification(notification);
    }


    /**
     * Returns the DAO's LiveData unchanged, so observers see updates as the table changes.
     */
    public LiveData<List<IncomingNotification>> getNotification(){
        return daoNotification.fetchAllNotifications();
    }

    public void deleteNotification(int id){
        daoNotification.deleteNotification(id);
    }

    public void clearTable(){
        daoNotification.nukeIncomingNotificationTable();
    }

}
