package com.solranex.model.conf;

/**
 * Configuration of the directory, loaded at start.
 */
public class Config {
    private String name;
    private String currency;
    private String distanceUnit;

    /**
     * @return name of the directory
     */
    public String getName() {
        return name;
    }

    /**
     * @return currency symbol of prices, e.g. "$"
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @return "mi" or "km"
     */
    public String getDistanceUnit() {
        return distanceUnit;
    }
}
