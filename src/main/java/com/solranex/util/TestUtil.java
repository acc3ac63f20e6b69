package com.solranex.util;

/**
 * Holds the idling resource that tests wait on: busy while the app loads its configuration.
 */
public final class TestUtil {
    private static final SimpleIdlingResource IDLING_RESOURCE = new SimpleIdlingResource("GLOBAL");

    private TestUtil() {
    }

    public static SimpleIdlingResource getIdlingResource() {
        return IDLING_RESOURCE;
    }

    /**
     * Marks the start of work the tests must wait for.
     */
    public static void increment() {
        IDLING_RESOURCE.increment();
    }

    /**
     * Marks the end of that work.
     */
    public static void decrement() {
        IDLING_RESOURCE.decrement();
    }
}
