package com.solranex.model;

/**
 * A redemption of a deal: the code the account shows to the business.
 */
public class Redeem {
    private String code;

    public String getCode() {
        return code;
    }
}
