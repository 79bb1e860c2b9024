/*
 * Routes content requests for the WidgetMaster table to a database helper. A uri is matched either
 * to the whole table or to one numeric row id. For a single row, the caller's selection is
 * replaced by an _id test on the last path segment; for the table, it passes through unchanged.
 * Any other uri throws in match before the database is touched.
 */
package com.draletro.simplephotowidget.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import widget.store.WidgetDatabaseHelper;

/**
 * Serves the WidgetMaster table: CONTENT_URI addresses all rows, CONTENT_URI/id one row.
 */
public final class WidgetContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.draletro.simplephotowidget.widgets";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/widgets");
    private static final String TABLE = "WidgetMaster";
    private static final int ROWS = 1;
    private static final int ROW = 2;
    /**
     * Codes from this matcher are ROWS for ".../widgets" and ROW for ".../widgets/<number>". The
     * "#" wildcard matches only digits, so ".../widgets/abc" is unknown.
     */
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(AUTHORITY, "widgets", ROWS);
        matcher.addURI(AUTHORITY, "widgets/#", ROW);
    }

    private WidgetDatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new WidgetDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (match(uri) == ROW) {
            // Any selection the caller passed is dropped here. For CONTENT_URI/7 the query runs as
            // "_id = ?" with the argument "7".
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Called only to reject an unknown uri; a single-row uri inserts into the table just as
        // CONTENT_URI does.
        match(uri);
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // SQLite returns -1 when the row could not be inserted; a new row with id 12 gives
        // CONTENT_URI/12.
        return id == -1 ? null : ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (match(uri) == ROW) {
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (match(uri) == ROW) {
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return (match(uri) == ROW ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + AUTHORITY;
    }

    private static int match(Uri uri) {
        int code = matcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return code;
    }
}
