package com.solranex.model.result;

/**
 * Paging block of a paged answer: the page answered and the number of pages.
 */
public class Paging {
    private int page;
    private int pages;

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }
}
