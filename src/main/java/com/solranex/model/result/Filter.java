package com.solranex.model.result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A filter offered with search results: choosing one of its options sends
 * {@code param=option.value} with the next search.
 */
public class Filter implements Serializable {
    private String title;
    private String param;
    private ArrayList<Option> options;

    public String getTitle() {
        return title;
    }

    /**
     * @return name of the query parameter this filter sets
     */
    public String getParam() {
        return param;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    /**
     * One choice of a filter.
     */
    public static class Option implements Serializable {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
