package com.solranex.model;

/**
 * A search suggestion (API only).
 */
public class Suggest {
}
