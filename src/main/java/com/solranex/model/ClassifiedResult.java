package com.solranex.model;

/**
 * One page of classifieds (API only).
 */
public class ClassifiedResult {
}
