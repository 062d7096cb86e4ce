/*
 * Opens the health.db database once when the application starts and hands out that one greenDAO
 * session through a static getter.
 */
package com.velvinix.healthproject1_2022_3_31;

import android.app.Application;

import com.velvinix.health.greendao.gen.DaoMaster;
import com.velvinix.health.greendao.gen.DaoSession;

public class MyApplication extends Application {
    /**
     * Null until onCreate has run, so nothing may ask for it before the Application exists.
     */
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "health.db").getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
