package com.solranex.model;

/**
 * An item that an account can mark as a favorite: the favorite endpoints take its module and id.
 */
public interface Favoritable {

    /**
     * @return the item's id
     */
    long getId();

    /**
     * @return the item's module, one of {@link com.solranex.Constants.Module}
     */
    String getModule();
}
