package com.solranex.model;

/**
 * Deals redeemed by an account (API only).
 */
public class MyDeals {
}
