package com.solranex.model;

/**
 * Privacy policy text (API only).
 */
public class PrivacyPolicy {
}
