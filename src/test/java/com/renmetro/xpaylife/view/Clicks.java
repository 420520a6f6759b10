package com.renmetro.xpaylife.view;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click debouncer is a static flag that a posted runnable sets back; a test that
 * ends right after a click leaves it off, and every later ButterKnife click in the JVM is dropped.
 */
public final class Clicks {
    private Clicks() {
    }

    public static void reset() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }
}
