package com.solranex.model;

/**
 * The signed-in account.
 */
public class UserProfile {
    private long id;
    private String name;
    private String email;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
