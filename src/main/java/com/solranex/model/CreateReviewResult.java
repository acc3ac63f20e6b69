package com.solranex.model;

/**
 * Answer to a posted review (API only).
 */
public class CreateReviewResult {
}
