package com.solranex.model;

/**
 * Terms of use text (API only).
 */
public class TermsOfUse {
}
