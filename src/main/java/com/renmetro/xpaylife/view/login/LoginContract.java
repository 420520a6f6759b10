/*
 * Defines the two interfaces of the login screen's view–presenter split. The presenter side starts
 * each request. The view side gets one callback per reply and inherits the loading, error and
 * completion callbacks from BaseView.
 */
package com.renmetro.xpaylife.view.login;

import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.LoginResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BaseView;

public class LoginContract {

    /**
     * Implemented by the login activity. LoginPresenter calls these on the Android main thread.
     */
    interface ViewContract extends BaseView {

        void onOtpResponse(StatusResponse response);

        void onValidateOtpResponse(LoginResponse response);

        void onSocialUserResponse(LoginResponse response);

        void onFirebaseTokenResponse(StatusResponse response);

        void onValidateReferCodeResponse(StatusResponse response);

        void onResendOtpResponse(StatusResponse response);
    }

    /**
     * Each request method pairs with a reply callback on ViewContract. validateReferCode takes the
     * bare code rather than a LoginBody.
     */
    interface PresenterContract {

        void getOtp(LoginBody loginBody);

        void validateOtp(LoginBody loginBody);

        void sendFirebaseToken(LoginBody loginBody);

        void verifySocialMediaUser(LoginBody loginBody);

        void validateReferCode(String code);

        void resendOtp(LoginBody body);
    }

}
