package com.solranex.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of a module, with its sub-categories. Results of a category are asked for by its
 * friendly url. Serializable: it travels as an intent extra.
 */
public class Category implements Serializable {
    private long id;
    private String title;
    private String friendlyUrl;
    private String module;
    private ArrayList<Category> children;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFriendlyUrl() {
        return friendlyUrl;
    }

    public String getModule() {
        return module;
    }

    public ArrayList<Category> getChildren() {
        return children;
    }
}
