/*
 * Singleton that passes merchant-offer reads and writes to the merchant offer DAO. It mirrors
 * OfferRepository but works on OfferMerchant rows in their own table, so clearing one leaves the
 * other untouched.
 */
package com.renmetro.xpaylife.view.database;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.List;

public class OfferRepositoryMerchant {
    private static final String TAG = "OfferRepositoryMerchant";
    /**
     * Created lazily on the first getInstance call; later calls return the same object.
     */
    private static OfferRepositoryMerchant mInstance;   //[SingleTon - Repository]
    private DaoAccessOfferMerchant daoOffer;


    private OfferRepositoryMerchant(Context context) {
        XpayDatabase database = XpayDatabase.getInstance(context);
        // Uses the merchant DAO from the shared database instance, not the one OfferRepository
        // uses.
        daoOffer = database.daoOfferMerchant();

        Log.i("DB_TEST", "private OfferRepository Constructor: called");
    }




    public static OfferRepositoryMerchant getInstance(Context mCtx){

        Log.i("DB_TEST", "timepass: OfferRepository called");

        if(mInstance==null) {
            mInstance = new OfferRepositoryMerchant(mCtx);
            Log.i("DB_TEST", "public static OfferRepository called");
        }
        return mInstance;
    }


    public LiveData<List<OfferMerchant>> getOffer(){
        return daoOffer.fetchAllOffers();
    }



    public void insertOffer(final OfferMerchant offer){
        daoOffer.addOffer(offer);
    }

    public void insertOfferList(List<OfferMerchant> offerList){
        daoOffer.insertOfferList(offerList);
    }



    /**
     * Empties only the merchant offer table, through the DAO.
     */
    public void clearTable(){
        daoOffer.nukeOfferTable();
    }


}
