/*
 * Opens the app-private database file by name through the Application and runs single write
 * statements on it, opening and closing it per call.
 */
package com.jalnezo.hacommon.Request;

import android.database.sqlite.SQLiteDatabase;

import com.jalnezo.hacommon.BaseClass.BaseApplication;

// 应用的本地数据库
public class SqlRequest {
    private static final String DB_NAME = "tutor.db";
    // 单例模式
    private static SqlRequest instance;

    public synchronized static SqlRequest getInstance() {
        if (instance == null) {
            instance = new SqlRequest();
        }
        return instance;
    }

    public SQLiteDatabase open() {
        // Needs BaseApplication to have started; the caller owns the returned database and must
        // close it.
        return BaseApplication.getInstance().openOrCreateDatabase(DB_NAME, BaseApplication.MODE_PRIVATE, null);
    }

    public void executeUpdate(String sql, Object... args) {
        SQLiteDatabase db = open();
        try {
            // args fill the ? placeholders in order, and the finally closes the database even when
            // execSQL throws.
            db.execSQL(sql, args);
        } finally {
            db.close();
        }
    }
}
