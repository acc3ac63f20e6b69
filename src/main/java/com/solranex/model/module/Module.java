package com.solranex.model.module;

import com.solranex.model.Geo;

/**
 * Fields shared by the items of every module. {@code module} holds one of
 * {@link com.solranex.Constants.Module}; lists mixing modules are read into the matching subclass.
 */
public class Module {
    protected long id;
    protected String module;
    protected String title;
    protected String description;
    protected String imageUrl;
    protected String detailUrl;
    protected Geo geo;

    public long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * @return position of the item, or null when it has none
     */
    public Geo getGeo() {
        return geo;
    }
}
