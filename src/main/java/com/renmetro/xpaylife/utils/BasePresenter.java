package com.renmetro.xpaylife.utils;

/**
 * Lifecycle hooks of a presenter: onSubscriber starts any requests the screen needs up front, and
 * onUnSubscriber drops the pending ones when the screen goes away.
 */
public interface BasePresenter {
    void onSubscriber();

    void onUnSubscriber();
}
