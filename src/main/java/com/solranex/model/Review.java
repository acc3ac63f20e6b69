/*
 * Holds one review as read-only fields: title, message, rating, reviewer name and date. The rating
 * is a primitive float, so an unset rating reads 0, not null.
 */
package com.solranex.model;

import java.util.Date;

/**
 * A review of an item.
 */
public class Review {
    private String title;
    private String message;
    private float rating;
    private String name;
    private Date date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public float getRating() {
        return rating;
    }

    /**
     * @return name of the reviewer
     */
    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }
}
