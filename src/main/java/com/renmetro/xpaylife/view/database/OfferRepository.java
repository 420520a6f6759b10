/*
 * Singleton that passes offer reads and writes to the offer DAO of the shared XpayDatabase. Each
 * method forwards straight to the DAO on the caller's thread.
 */
package com.renmetro.xpaylife.view.database;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.List;

public class OfferRepository {
    private static final String TAG = "OfferRepository";
    /**
     * Created on the first getInstance call and reused afterwards; later Context arguments are
     * ignored.
     */
    private static OfferRepository mInstance;   //[SingleTon - Repository]
    private DaoAccessOffer daoOffer;


    private OfferRepository(Context context) {
        XpayDatabase database = XpayDatabase.getInstance(context);
        daoOffer = database.daoOffer();

        Log.i("DB_TEST", "private OfferRepository Constructor: called");
    }




    public static OfferRepository getInstance(Context mCtx){

        Log.i("DB_TEST", "timepass: OfferRepository called");

        if(mInstance==null) {
            mInstance = new OfferRepository(mCtx);
            Log.i("DB_TEST", "public static OfferRepository called");
        }
        return mInstance;
    }


    /**
     * Returns the DAO's LiveData as it is, so observers follow changes to tbl_offer.
     */
    public LiveData<List<Offer>> getOffer(){
        return daoOffer.fetchAllOffers();
    }



    public void insertOffer(final Offer offer){
        daoOffer.addOffer(offer);
    }

    /**
     * Hands the whole list to the DAO in a single call.
     */
    public void insertOfferList(List<Offer> offerList){
        daoOffer.insertOfferList(offerList);
    }



    public void clearTable(){
        daoOffer.nukeOfferTable();
    }
}
