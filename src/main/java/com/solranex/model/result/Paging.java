package com.solranex.model.result;

/**
 * Paging block of a paged answer: the page answered, the number of pages and of items.
 */
public class Paging {
    private int page;
    private int pages;
    private int total;

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
