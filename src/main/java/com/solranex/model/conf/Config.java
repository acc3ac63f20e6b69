package com.solranex.model.conf;

/**
 * Configuration of the directory, loaded at start.
 */
public class Config {
}
