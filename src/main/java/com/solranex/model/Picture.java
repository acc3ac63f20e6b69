package com.solranex.model;

import java.io.Serializable;

/**
 * A gallery picture. Serializable: galleries travel as a Serializable intent extra.
 */
public class Picture implements Serializable {
    private String url;
    private String caption;

    public String getUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }
}
