package com.solranex.model.custom;

/**
 * A block of a custom page (API only).
 */
public class AbstractType {
}
