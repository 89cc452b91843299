/*
 * Keeps calendar provider rows in memory, one list of ContentValues per table named by the uri's
 * first path segment. query and delete filter rows through matches, insert assigns ids from one
 * counter, and update and getType do nothing.
 */
package com.qx.qx_android.service;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Test scaffolding: the device's calendar provider (CalendarContract.AUTHORITY) kept in memory, for the calendar tests.
 * Tables are the first path segment (calendars, events, reminders); a selection is "column=?".
 */
public class CalendarStore extends ContentProvider {

    public final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextId;

    /**
     * Creates an empty table on first use, so a query or delete on an unseen table also adds its
     * key.
     */
    private List<ContentValues> table(Uri uri) {
        String name = uri.getPathSegments().get(0);
        if (!tables.containsKey(name)) {
            tables.put(name, new ArrayList<>());
        }
        return tables.get(name);
    }

    private boolean matches(ContentValues row, Uri uri, String selection, String[] args) {
        // A uri with an id, such as .../events/3 (segments events and 3), matches only the row
        // whose _id reads as 3.
        if (uri.getPathSegments().size() > 1 && !uri.getLastPathSegment().equals(row.getAsString("_id"))) {
            return false;
        }
        // Only a single column=? clause is understood: "title =?" loses "=?" and is trimmed to
        // title, then compared with args[0]; a null selection matches every row.
        return selection == null || args[0].equals(row.getAsString(selection.replace("=?", "").trim()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Columns follow the projection, which must be non-null; a column missing from a row reads
        // as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : table(uri)) {
            if (matches(row, uri, selection, args)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The counter is shared by all tables and pre-incremented, so the first row inserted
        // anywhere gets 1 and ids never repeat across tables.
        row.put("_id", ++nextId);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), nextId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        for (Iterator<ContentValues> it = table(uri).iterator(); it.hasNext(); ) {
            if (matches(it.next(), uri, selection, args)) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
