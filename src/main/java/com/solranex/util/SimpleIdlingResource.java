package com.solranex.util;

import android.support.test.espresso.IdlingResource;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An idling resource that is busy while its counter is above zero.
 */
public class SimpleIdlingResource implements IdlingResource {
    private final String mName;
    private final AtomicInteger mCounter = new AtomicInteger();
    private volatile ResourceCallback mCallback;

    public SimpleIdlingResource(String name) {
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public boolean isIdleNow() {
        return mCounter.get() == 0;
    }

    @Override
    public void registerIdleTransitionCallback(ResourceCallback callback) {
        mCallback = callback;
    }

    /**
     * One more piece of work has started.
     */
    public void increment() {
        mCounter.incrementAndGet();
    }

    /**
     * One piece of work has ended; the last one tells the callback the resource is idle.
     */
    public void decrement() {
        int count = mCounter.decrementAndGet();
        if (count < 0) {
            throw new IllegalStateException("Counter has been corrupted");
        }
        if (count == 0 && mCallback != null) {
            mCallback.onTransitionToIdle();
        }
    }
}
