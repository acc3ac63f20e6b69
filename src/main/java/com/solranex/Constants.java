package com.solranex;

/**
 * Class containing all applications' constants
 */

public final class Constants {

    /**
     * Private default constructor, to avoid instances
     */
    private Constants() {

    }


    /**
     * Interface containing constants to use while talking about the modules
     */
    public interface Module {

        /**
         * Tag for classified module
         */
        String CLASSIFIED = "classified";

        /**
         * Tag for listing module
         */
        String LISTING = "listing";


        /**
         * Tag for event module
         */
        String EVENT = "event";

        /**
         * Tag for deal module
         */
        String DEAL = "deal";

        /**
         * Tag for blog module
         */
        String BLOG = "blog";


        /**
         * Tag for article module
         */
        String ARTICLE = "article";
    }


    /**
     * Enumerator class containing the different Deal Types
     */
    public enum DealTypeEnum {

        /**
         * Coupon tag
         */
        COUPON("coupon"),

        /**
         * Monetary Value tag
         */
        MONETARY_VALUE("monetary value"),

        /**
         * Percentage tag
         */
        PERCENTAGE("percentage");


        /**
         * The label returned by getDealType differs from the constant name. MONETARY_VALUE carries
         * "monetary value", with a space and in lower case, so compare against this string and not
         * against name().
         */
        private String dealType;

        /**
         * Enum constructor
         *
         * @param dealType type of deal
         */
        DealTypeEnum(String dealType) {
            this.dealType = dealType;
        }

        /**
         * @return deal type
         */
        public String getDealType() {
            // Returns the label given to the constructor, which is never null for the three
            // constants above.
            return this.dealType;
        }
    }

}
