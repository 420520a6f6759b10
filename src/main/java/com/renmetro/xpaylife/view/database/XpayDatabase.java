/*
 * Room database named "db_xpay", holding six entity tables with one DAO accessor for each. A
 * single instance per process is built lazily and shared by the repositories.
 */
package com.renmetro.xpaylife.view.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Category.class, CategoryMerchant.class, IncomingNotification.class, ContactDB.class, Offer.class, OfferMerchant.class}, version = 1, exportSchema = false)
public abstract class XpayDatabase extends RoomDatabase {

    //[SingleTon - Database]
    private static XpayDatabase instance;

    public abstract DaoAccess daoAccess();
    public abstract DaoAccessMerchant daoAccessMerchant();
    public abstract DaoAccessNotification daoAccessNotification();
    public abstract DaoAccessContact daoContact();
    public abstract DaoAccessOffer daoOffer();
    public abstract DaoAccessOfferMerchant daoOfferMerchant();


    // Synchronized, so two threads calling at once still build only one instance. The Context of
    // the first call is the one used. Because of fallbackToDestructiveMigration, a version change
    // with no migration drops and recreates the tables, losing their rows.
    public static synchronized XpayDatabase getInstance(Context context){
        if( instance == null){
            Log.i("DB_TEST", "---MAIN DB CALLED---");
            instance = Room.databaseBuilder(context,XpayDatabase.class,"db_xpay")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

}
