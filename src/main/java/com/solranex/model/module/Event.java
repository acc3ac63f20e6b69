/*
 * Adds an end date and an address to the fields that every module item shares.
 */
package com.solranex.model.module;

import java.util.Date;

/**
 * An event of the directory.
 */
public class Event extends Module {
    private Date endDate;
    private String address;

    public Date getEndDate() {
        return endDate;
    }

    public String getAddress() {
        return address;
    }
}
