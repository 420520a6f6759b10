/*
 * A screen registers this receiver and sets its listener. Each matching broadcast then ends in at
 * most one listener call, chosen by the Status extra.
 */
package com.renmetro.xpaylife.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast (SmsRetriever.SMS_RETRIEVED_ACTION) and hands the OTP found
 * in the message to the listener: the 6-digit code on success, a time-out when no SMS came in the
 * retriever's window, an error otherwise.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, or for any other action, the broadcast is dropped and no callback
        // fires.
        if (otpListener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // getExtras can return null; the status then stays null and is reported as an error below.
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            otpListener.onOTPReceivedError("No status in the SMS broadcast");
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                // The parsed code, not the whole SMS text, is what reaches the listener; a null or
                // empty result is reported as an error instead.
                String otp = Utils.parseCode(message);
                if (TextUtils.isEmpty(otp)) {
                    otpListener.onOTPReceivedError("No OTP found in the message");
                } else {
                    otpListener.onOTPReceived(otp);
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpListener.onOTPTimeOut();
                break;
            default:
                // Any other code is reported under the name that getStatusCodeString gives it.
                otpListener.onOTPReceivedError(CommonStatusCodes.getStatusCodeString(status.getStatusCode()));
                break;
        }
    }

    public interface OTPReceiveListener {
        /**
         * The 6-digit code from the SMS.
         */
        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }
}
