package com.solranex.model.module;

import com.solranex.model.Redeem;

import java.util.Date;

/**
 * A deal offered by a listing: a coupon ({@code dealType} "coupon") or a price cut
 * ({@code realValue} down to {@code dealValue}). {@code amount} is how many are left unless
 * {@code unlimited}.
 */
public class Deal extends Module {
    private String couponText;
    private double dealValue;
    private double realValue;
    private String dealType;
    private Date endDate;
    private Listing listing;
    private int discount;
    private Redeem redeem;
    private boolean unlimited;
    private int amount;
    private String conditions;
    private String longDescription;

    /**
     * @return the deal's name, which the API gives as its title
     */
    public String getName() {
        return title;
    }

    public String getCouponText() {
        return couponText;
    }

    public double getDealValue() {
        return dealValue;
    }

    public double getRealValue() {
        return realValue;
    }

    /**
     * @return one of the {@link com.solranex.Constants.DealTypeEnum} labels
     */
    public String getDealType() {
        return dealType;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Listing getListing() {
        return listing;
    }

    /**
     * @return discount in percent
     */
    public int getDiscount() {
        return discount;
    }

    /**
     * @return the signed-in account's redemption, or null when not redeemed
     */
    public Redeem getRedeem() {
        return redeem;
    }

    /**
     * Keeps the redemption just made, so the screen shows its code.
     */
    public void setRedeem(Redeem redeem) {
        this.redeem = redeem;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public int getAmount() {
        return amount;
    }

    public String getConditions() {
        return conditions;
    }

    public String getLongDescription() {
        return longDescription;
    }
}
