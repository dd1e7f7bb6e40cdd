/*
 * Stores download tasks in one SQLite table and exposes plain query, insert, update and delete on
 * it; every call ignores the Uri and goes to that table, with selections passed straight to
 * SQLite.
 */
package com.lorvino.comm.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 下载任务记录
 * state: 0 下载中 1 等待 3 已完成 4 失败；down_type: 0 普通 1 隐私
 */
public class DownloadTaskProvider extends ContentProvider {
    /**
     * Its authority is what Common.checkManifest looks up, and DownloadService reads and writes
     * rows only through this Uri.
     */
    public static Uri DOWNLOAD_URI = Uri.parse("content://com.lorvino.comm.download/task");

    private static final String TABLE = "task";

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        // The helper opens the database lazily, on the first query or write, not here.
        mHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
        // SQLite returns -1 on failure, which becomes null; otherwise the Uri gets the new _id
        // appended.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 1 of lorvino_download.db; onCreate runs only when the database does not
            // exist yet.
            super(context, "lorvino_download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // downloaded and _size default to 0, so a new row reports no progress; there is no
            // speed column, which is why updateState strips speed before writing.
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "url TEXT, "
                    + "_path TEXT, "
                    + "referer TEXT, "
                    + "state INTEGER, "
                    + "is_start INTEGER, "
                    + "logo_url TEXT, "
                    + "app_name TEXT, "
                    + "share_info TEXT, "
                    + "down_type INTEGER DEFAULT 0, "
                    + "downloaded INTEGER DEFAULT 0, "
                    + "_size INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
