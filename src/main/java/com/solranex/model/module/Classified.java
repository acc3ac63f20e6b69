package com.solranex.model.module;

/**
 * A classified ad of the directory.
 */
public class Classified extends Module {
    private String address;

    public String getAddress() {
        return address;
    }
}
