package com.solranex.model;

import com.solranex.model.result.Paging;

import java.util.ArrayList;

/**
 * One page of the reviews of an item.
 */
public class ReviewResult {
    private ArrayList<Review> data;
    private Paging paging;

    public ArrayList<Review> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}
