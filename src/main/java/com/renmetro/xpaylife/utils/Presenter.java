/*
 * Base class giving subclasses one shared RxJava subscription container.
 */
package com.renmetro.xpaylife.utils;

import io.reactivex.disposables.CompositeDisposable;

public class Presenter {

    protected CompositeDisposable mDisposable;

    public Presenter() {
        mDisposable = new CompositeDisposable();
    }
}
