/*
 * Serves a single URI, the search-suggestion path under the contract's authority, backed by the
 * search_suggest table of a database helper created in onCreate. Every operation matches the URI
 * first and throws IllegalArgumentException for anything else. Query turns the first argument into
 * a prefix pattern and groups rows by suggestion text. Insert, update and delete write through the
 * helper and then notify observers of the URI.
 */
package com.solranex.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.solranex.util.SelectionBuilder;

public class DirectoryProvider extends ContentProvider {

    public static final int SEARCH_SUGGEST_CODE = 100;

    public static final String SEARCH_SUGGEST_TYPE = "search_suggest_query";

    /**
     * Built once at class load and matches only the authority plus this exact path, so a URI with
     * an extra segment such as an id falls to NO_MATCH and is rejected.
     */
    private static final UriMatcher URI_MATCHER = buildUriMatcher();

    private DirectoryDatabase mOpenHelper;

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = DirectoryContract.CONTENT_AUTHORITY;
        matcher.addURI(authority, SEARCH_SUGGEST_TYPE, SEARCH_SUGGEST_CODE);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new DirectoryDatabase(getContext());
        return true;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case SEARCH_SUGGEST_CODE:
                // Returns the path name itself for the one known URI.
                return SEARCH_SUGGEST_TYPE;
            default:
                throw new IllegalArgumentException("Unknown uri : " + uri);
        }
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = mOpenHelper.getReadableDatabase();

        final int match = URI_MATCHER.match(uri);

        switch (match) {
            case SEARCH_SUGGEST_CODE: {
                final SelectionBuilder builder = new SelectionBuilder();
                // prefix match on the first argument
                if (selectionArgs != null) {
                    // Appends to the caller's array in place: with a selection like
                    // "suggest_text_1 LIKE ?" and the argument "pi", the bound value becomes "pi%"
                    // and matches "pizza".
                    selectionArgs[0] += '%';
                }

                builder.table("search_suggest");
                builder.where(selection, selectionArgs);
                // Null when the URI carries no limit parameter.
                String limit = uri.getQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT);
                // Grouping on the display text collapses repeated suggestions into one row each.
                builder.groupBy("suggest_text_1");
                return builder.query(db, true, projection, DirectoryContract.SearchSuggest.DEFAULT_SORT, limit);
            }
            default: {
                throw new IllegalArgumentException("Unknown uri : " + uri);
            }
        }
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case SEARCH_SUGGEST_CODE: {
                // insertOrThrow raises SQLException on failure, so observers are notified only
                // after a row was written; the URI returned is the table's, not the new row's.
                db.insertOrThrow("search_suggest", null, values);
                notifyChange(uri);
                return DirectoryContract.SearchSuggest.CONTENT_URI;
            }
            default: {
                throw new IllegalArgumentException("Unknown uri : " + uri);
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // An unmatched URI throws in buildSimpleSelection before the database is touched;
        // observers are notified even when count is zero.
        final int count = buildSimpleSelection(uri).where(selection, selectionArgs).delete(db);
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int count = buildSimpleSelection(uri).where(selection, selectionArgs).update(db, values);
        notifyChange(uri);
        return count;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Shared by delete and update: maps the URI to its table with no filter of its own, so the
     * caller's where clause is the only condition.
     */
    private SelectionBuilder buildSimpleSelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case SEARCH_SUGGEST_CODE:
                return builder.table("search_suggest");
            default:
                throw new IllegalArgumentException("Unknown uri : " + uri);
        }
    }
}
