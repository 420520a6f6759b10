// Stand-in for SmsVerifyCatcher (com.stfalcon.smsverifycatcher), which is not served here. It holds
// only the members this app calls.
package com.stfalcon.smsverifycatcher;

/**
 * Receives the text of each incoming SMS.
 */
public interface OnSmsCatchListener {

    void onSmsCatch(String message);
}
