package com.solranex.model;

/**
 * Answer to a redemption: {"data": Redeem}.
 */
public class CreateRedeemResult {
    private Redeem data;

    public Redeem getData() {
        return data;
    }
}
