/*
 * Pairs the requests a registration view can make of its presenter (send or verify an email,
 * onboard a merchant, fetch onboarding status) with view callbacks, one for each request's
 * response. The activity implements ViewContract on top of BaseView's loading, error and
 * completion hooks.
 */
package com.renmetro.xpaylife.view.merchant.registration;

import com.renmetro.xpaylife.model.marchantpojo.MerchantOnboardingStatusResponse;
import com.renmetro.xpaylife.model.marchantpojo.MerchantRegistrationBody;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class MerchantRegistrationContract
{
    interface ViewContract extends BaseView {
        void onEmailResponse(StatusResponseMerchant response);
        void onVerifyEmailResponse(StatusResponseMerchant response);
        void onBoardMerchantResponse(StatusResponseMerchant response);
        void onMerchantOnboardingStatusResponse(MerchantOnboardingStatusResponse response);
    }

    interface PresenterContract extends BasePresenter {
        void sendEmail(String email);
        void verifyEmail(String email,String otp);
        void onBoardMerchant(MerchantRegistrationBody body);
        void getMerchantOnboardingStatus(String virtualId);
    }
}
