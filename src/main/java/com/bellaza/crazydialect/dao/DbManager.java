package com.bellaza.crazydialect.dao;

import android.content.Context;

/**
 * Opens the app's one database "crazydialect.db" and hands out its DaoSession. Called statically
 * and through the instance kept in BaseApp.dbManager.
 */
public class DbManager {
    private static final String DB_NAME = "crazydialect.db";
    private static Context appContext;
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        Context app = context.getApplicationContext();
        // A new Application (as in a fresh test run) opens the database again.
        if (daoSession == null || appContext != app) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            appContext = app;
        }
        return daoSession;
    }
}
