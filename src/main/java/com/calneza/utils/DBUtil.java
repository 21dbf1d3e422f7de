/*
 * Opens an xUtils database stored in the app's standard database directory under the given name.
 * Any DbException is rethrown unchecked, so callers get a database or an exception, never null.
 */
package com.calneza.utils;

import android.content.Context;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地数据库工具类
 */
public class DBUtil {
    public static DbManager createDB(Context context, String name) {
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName(name)
                .setDbDir(context.getDatabasePath(name).getParentFile())
                .setDbVersion(1);
        try {
            return x.getDb(config);
        } catch (DbException e) {
            throw new RuntimeException(e);
        }
    }
}
