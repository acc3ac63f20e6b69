package com.solranex.model.result;

import java.io.Serializable;

/**
 * A sort order offered with search results, sent as the query parameter {@code order}.
 */
public class Sort implements Serializable {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
