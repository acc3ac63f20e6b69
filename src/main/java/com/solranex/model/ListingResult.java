/*
 * Pairs one page of listings with its paging block, which gives the page answered and the number
 * of pages.
 */
package com.solranex.model;

import com.solranex.model.module.Listing;
import com.solranex.model.result.Paging;

import java.util.List;

/**
 * One page of listings.
 */
public class ListingResult {
    private List<Listing> data;
    private Paging paging;

    public List<Listing> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}
