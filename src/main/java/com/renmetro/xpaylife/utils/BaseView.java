package com.renmetro.xpaylife.utils;

/**
 * Callbacks every screen gets from its presenter around a request: onLoading when it starts,
 * onShowError with a message for a failed status or a network error, and onComplete when the
 * request ends.
 */
public interface BaseView {
    void onLoading();

    void onShowError(String error);

    void onComplete();
}
