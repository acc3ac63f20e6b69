package com.solranex.model;

/**
 * The signed-in account.
 */
public class UserProfile {
    private long id;

    public long getId() {
        return id;
    }
}
