/*
 * A presenter wraps the Throwable from a failed request and calls getAppErrorMessage. The checks
 * sort the error by type into fixed texts or, for an HTTP error, the server's own message read
 * from the error body.
 */
package com.renmetro.xpaylife.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmetro.xpaylife.model.networking.NoConnectivityException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns a request failure into the message the presenters pass to onShowError.
 */
public class NetworkError {
    private static final String TAG = "NetworkError";

    static final String DEFAULT_ERROR_MESSAGE = "Something went wrong! Please try again.";
    /**
     * Taken from NoConnectivityException, so this text is the same as the one that exception
     * carries.
     */
    static final String NETWORK_ERROR_MESSAGE = new NoConnectivityException().getMessage();
    static final String TIMEOUT_ERROR_MESSAGE = "The server took too long to respond. Please try again.";

    private final Throwable mError;

    public NetworkError(Throwable e) {
        this.mError = e;
    }

    /**
     * No connection (or an unreachable host) and timeouts get fixed texts. An HTTP error shows
     * the server's message from the body's "errorMsg" (or "message") key when there is one.
     * Anything else gets the default text.
     */
    public String getAppErrorMessage() {
        if (mError instanceof NoConnectivityException
                || mError instanceof UnknownHostException
                || mError instanceof ConnectException) {
            return NETWORK_ERROR_MESSAGE;
        }
        // These checks must stay ahead of the IOException check below, because both types are
        // IOException subclasses; SocketTimeoutException is itself an InterruptedIOException.
        if (mError instanceof SocketTimeoutException || mError instanceof InterruptedIOException) {
            return TIMEOUT_ERROR_MESSAGE;
        }
        if (mError instanceof HttpException) {
            String message = getHttpErrorMessage(((HttpException) mError).response());
            // A server text that is missing or empty, such as from a 500 reply with a non-JSON
            // body, falls back to the default message.
            return TextUtils.isEmpty(message) ? DEFAULT_ERROR_MESSAGE : message;
        }
        // Any other IOException, such as a dropped connection, is shown as a connection problem;
        // SSLException is itself an IOException.
        if (mError instanceof SSLException || mError instanceof IOException) {
            return NETWORK_ERROR_MESSAGE;
        }
        return DEFAULT_ERROR_MESSAGE;
    }

    private static String getHttpErrorMessage(Response<?> response) {
        if (response == null) {
            return null;
        }
        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        }
        try {
            // A body that parses to an array or a primitive skips the key lookup, and text that is
            // not JSON throws, so both end with null.
            JsonElement element = JsonParser.parseString(body.string());
            if (element != null && element.isJsonObject()) {
                JsonObject json = element.getAsJsonObject();
                // Keys are tried in this order and the first primitive value wins, so
                // {"errorMsg":"Invalid OTP","message":"x"} gives "Invalid OTP"; a key holding an
                // object or array is skipped.
                for (String key : new String[]{"errorMsg", "message", "Message"}) {
                    if (json.has(key) && json.get(key).isJsonPrimitive()) {
                        return json.get(key).getAsString();
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged, so the caller falls back to the default text.
            Log.d(TAG, "getHttpErrorMessage: " + e.toString());
        }
        return null;
    }
}
