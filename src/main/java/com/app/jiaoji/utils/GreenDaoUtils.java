/*
 * Holds one app-wide greenDAO session over jiaoji.db, opened writable on first request. The
 * synchronized getter keeps two threads from opening two sessions.
 */
package com.app.jiaoji.utils;

import com.app.jiaoji.App;
import com.app.jiaoji.greendao.gen.DaoMaster;
import com.app.jiaoji.greendao.gen.DaoSession;

public class GreenDaoUtils {
    private static final GreenDaoUtils INSTANCE = new GreenDaoUtils();

    private DaoSession mDaoSession;

    private GreenDaoUtils() {
    }

    public static GreenDaoUtils getInstance() {
        return INSTANCE;
    }

    public synchronized DaoSession getmDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(App.getContext(), "jiaoji.db").getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
