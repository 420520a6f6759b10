/*
 * Pairs the view and presenter interfaces of the account screen. Each presenter request (profile
 * fetch and update, email verification, state and country lists, KYC document types, status and
 * upload) has a view callback named for it that takes a StatusResponse.
 */
package com.renmetro.xpaylife.view.account;

import com.renmetro.xpaylife.model.pojo.KycBody;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class AccountContract {
    /**
     * Package-private, so only classes in the account package can implement or call these
     * callbacks.
     */
    interface ViewContract extends BaseView {
        void onProfileResponse(StatusResponse response);

        void onUpdateProfileResponse(StatusResponse response);

        void onLoadDocumentTypesResponse(StatusResponse response);

        void onUploadKYCResponse(StatusResponse response);

        void onVerifyEmailResponse(StatusResponse response);

        void onStateResponse(StatusResponse response);

        void onCountryResponse(StatusResponse response);

        void onGetKycStatusResponse(StatusResponse response);
    }

    interface PresenterContract extends BasePresenter {
        void getProfile();

        void updateProfile(ProfileData profileData);

        void verifyEmail();

        void getStates(String country);

        void getCountry();

        void loadDocumentTypes();
        void getKycStatus();

        void uploadKYC(KycBody kycBody);
    }
}
