/*
 * Pairs each request a presenter makes with the view callback that receives its response: a
 * merchant POS transaction, a profile update and a final rate lookup.
 */
package com.renmetro.xpaylife.view.merchant.customerdetails;

import com.renmetro.xpaylife.model.marchantpojo.FinalRateBody;
import com.renmetro.xpaylife.model.marchantpojo.FinalRateResponse;
import com.renmetro.xpaylife.model.marchantpojo.PayDetailsResponseMerchant;
import com.renmetro.xpaylife.model.marchantpojo.PosBody;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

/**
 * This is the Contract class with details of view and presenter
 */

public class CustomerContract {
  /**
   * Each method takes the response type for one presenter request below.
   */
  interface ViewContract extends BaseView {
    void onMakePosTxnResposne(PayDetailsResponseMerchant makePosTxnResposne);
    void onUpdateProfileResponse(StatusResponse updateProfileResponse);
    void onFinalRateResponse(FinalRateResponse finalRateResponse);
  }

  /*
  This will have contract between the view and presenter.
   */
  interface PresenterContract extends BasePresenter {
    /**
     * The response arrives through onMakePosTxnResposne.
     */
    void makeMerchantTxn(PosBody posBody);
    /**
     * The result arrives as a StatusResponse through onUpdateProfileResponse.
     */
    void updateProfile(ProfileData profileData);

    /**
     * The result arrives through onFinalRateResponse.
     */
    void getFinalRateMerchant(FinalRateBody finalRateBody);
  }
}
