package com.solranex;

/**
 * Class to allow access push notifications
 */
public final class Manifest {
    /**
     * The permission name is the application id followed by ".permission.C2D_MESSAGE".
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sampleapp.permission.C2D_MESSAGE";
    }
}
