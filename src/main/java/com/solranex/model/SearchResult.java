package com.solranex.model;

import com.solranex.model.module.Module;
import com.solranex.model.result.Filter;
import com.solranex.model.result.Paging;
import com.solranex.model.result.Sort;

import java.util.ArrayList;

/**
 * One page of search results (items of any module), with the filters and sort orders that the
 * search can take next.
 */
public class SearchResult {
    private ArrayList<Module> data;
    private Paging paging;
    private ArrayList<Filter> filtering;
    private ArrayList<Sort> sorting;

    public ArrayList<Module> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }

    public ArrayList<Filter> getFiltering() {
        return filtering;
    }

    public ArrayList<Sort> getSorting() {
        return sorting;
    }
}
