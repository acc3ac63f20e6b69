/*
 * Collects a table name, an optional group-by and where clauses with their positional arguments,
 * then passes them to SQLiteDatabase query, update or delete. The table, where and groupBy calls
 * chain and may come in any order before the final call. Nothing is cleared afterwards, so a later
 * where on the same instance narrows every later call too.
 */
package com.solranex.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds a table query, update or delete: each where clause is joined with AND and its arguments
 * are collected in order.
 */
public class SelectionBuilder {
    private String mTable;
    private String mGroupBy;
    /**
     * Holds the clause text. Its ? placeholders must line up one to one, in order, with
     * mSelectionArgs, since SQLite binds the arguments by position.
     */
    private final StringBuilder mSelection = new StringBuilder();
    private final ArrayList<String> mSelectionArgs = new ArrayList<>();

    public SelectionBuilder table(String table) {
        mTable = table;
        return this;
    }

    /**
     * Adds a clause; an empty one adds nothing.
     */
    public SelectionBuilder where(String selection, String... selectionArgs) {
        if (TextUtils.isEmpty(selection)) {
            return this;
        }
        if (mSelection.length() > 0) {
            mSelection.append(" AND ");
        }
        // The parentheses stop an OR inside one clause from binding across the AND: where("a=? OR
        // b=?") and then where("c=?") give "(a=? OR b=?) AND (c=?)" with three arguments.
        mSelection.append('(').append(selection).append(')');
        // An explicit null array adds no arguments, while the clause text is still kept.
        if (selectionArgs != null) {
            mSelectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    public SelectionBuilder groupBy(String groupBy) {
        mGroupBy = groupBy;
        return this;
    }

    public Cursor query(SQLiteDatabase db, boolean distinct, String[] columns, String orderBy, String limit) {
        // having is always null; a null group-by means no grouping.
        return db.query(distinct, mTable, columns, getSelection(), getSelectionArgs(), mGroupBy, null, orderBy, limit);
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(mTable, getSelection(), getSelectionArgs());
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(mTable, values, getSelection(), getSelectionArgs());
    }

    private String getSelection() {
        // Null rather than an empty string, so SQLite gets no WHERE and the call covers every row
        // of the table.
        return mSelection.length() > 0 ? mSelection.toString() : null;
    }

    private String[] getSelectionArgs() {
        return mSelectionArgs.toArray(new String[0]);
    }
}
