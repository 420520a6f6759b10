/*
 * Checked exception whose getMessage always returns the fixed text No Internet Connection.
 */
package com.renmetro.xpaylife.model.networking;

public class NoConnectivityException extends Exception {
    private static final String TAG =NoConnectivityException.class.getSimpleName() ;

    @Override
    public String getMessage() {
        return "No Internet Connection";
    }
}
