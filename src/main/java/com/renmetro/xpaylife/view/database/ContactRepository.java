/*
 * Keeps one lazily created ContactRepository over DaoAccessContact from XpayDatabase. It forwards
 * contact list inserts, the observable contact list and table clearing to the DAO.
 */
package com.renmetro.xpaylife.view.database;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.List;

public class ContactRepository {

    private static ContactRepository mInstance;

    private DaoAccessContact daoContact;

    private ContactRepository(Context context) {
        daoContact = XpayDatabase.getInstance(context).daoContact();
        Log.i("DB_TEST","private ContactRepository Constructor: called");
    }

    public static ContactRepository getInstance(Context mCtx) {

        Log.i("DB_TEST","timepass: ContactRepository called");
        if (mInstance == null) {
            mInstance = new ContactRepository(mCtx);
            Log.i("DB_TEST","public static ContactRepository called");
        }
        return mInstance;
    }


    public void insertContactList(List<ContactDB> contacts) {

        // Replaces rows whose id already exists; entries with id 0 are added as new rows.
        daoContact.insertContactList(contacts);

    }

    //retrieving from db
    public LiveData<List<ContactDB>> getContactList() {
        // The returned LiveData runs its query when observed and again after each change to
        // ContactDB.
        return daoContact.fetchAllContacts();
    }

    public void clearTable() {

        daoContact.nukeTable();

    }
}
