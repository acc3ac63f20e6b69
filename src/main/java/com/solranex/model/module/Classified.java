package com.solranex.model.module;

/**
 * A classified ad of the directory.
 */
public class Classified extends Module {
    private double price;
    private String address;

    public double getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }
}
