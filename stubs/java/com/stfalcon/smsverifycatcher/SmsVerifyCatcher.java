// Stand-in for SmsVerifyCatcher (com.stfalcon.smsverifycatcher), which is not served here. It holds
// only the members this app calls.
package com.stfalcon.smsverifycatcher;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * While started, hands the body of every incoming SMS to the listener. Needs the RECEIVE_SMS
 * permission, which the caller asks for; only the system (holding BROADCAST_SMS) can deliver to it.
 */
public class SmsVerifyCatcher {
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    private final Activity mActivity;
    private final OnSmsCatchListener mListener;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!SMS_RECEIVED.equals(intent.getAction())) {
                return;
            }
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null || messages.length == 0) {
                return;
            }
            // The parts of one long message arrive together; join them in order.
            StringBuilder body = new StringBuilder();
            for (SmsMessage message : messages) {
                if (message != null && message.getMessageBody() != null) {
                    body.append(message.getMessageBody());
                }
            }
            mListener.onSmsCatch(body.toString());
        }
    };
    private boolean mRegistered;

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Starts listening for incoming SMS.
     */
    public void onStart() {
        if (mRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(SMS_RECEIVED);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(mReceiver, filter, Manifest.permission.BROADCAST_SMS, null, Context.RECEIVER_EXPORTED);
        } else {
            mActivity.registerReceiver(mReceiver, filter, Manifest.permission.BROADCAST_SMS, null);
        }
        mRegistered = true;
    }

    /**
     * Stops listening.
     */
    public void onStop() {
        if (!mRegistered) {
            return;
        }
        try {
            mActivity.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered by the system.
        }
        mRegistered = false;
    }
}
