/*
 * Holds the provider authority and the one search-suggestion content URI built from it, so clients
 * and the provider address the same table.
 */
package com.solranex.provider;

import android.net.Uri;

public final class DirectoryContract {

    public static final String CONTENT_AUTHORITY = "com.consumrapp.authority";

    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String PATH_SEARCH_SUGGEST = "search_suggest_query";

    private DirectoryContract() {
    }

    public static class SearchSuggest {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SEARCH_SUGGEST).build();
        /**
         * Orders suggestions by last-access hint, highest value first.
         */
        public static final String DEFAULT_SORT = "suggest_last_access_hint DESC";

    }

}
