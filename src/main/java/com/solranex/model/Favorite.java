package com.solranex.model;

/**
 * A favorite of an account: the item of a module it marks.
 */
public class Favorite {
    private long id;
    private String module;
    private long itemId;

    public long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public long getItemId() {
        return itemId;
    }
}
