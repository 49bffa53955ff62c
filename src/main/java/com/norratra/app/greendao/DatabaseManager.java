/*
 * getInstance creates the one manager lazily, and init opens the database and builds the session.
 * init must therefore run, with the Application, before getDaoSession returns anything but null.
 * Calling init again opens a new helper and replaces the session.
 */
package com.norratra.app.greendao;

import android.app.Application;
import android.content.Context;

import com.norratra.model.UserInfo;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the app's greenDAO database ("yougu.db") once and hands out its session. The session
 * holds one DAO, for the stored user.
 */
public class DatabaseManager {
    private static final String DB_NAME = "yougu.db";
    private static final int SCHEMA_VERSION = 1;
    private static DatabaseManager instance;
    private DaoSession daoSession;

    /**
     * Synchronized so that two threads asking at the same time still share one instance.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public void init(Application application) {
        Database db = new OpenHelper(application).getWritableDb();
        daoSession = new DaoSession(db);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static class DaoSession extends AbstractDaoSession {
        DaoSession(Database db) {
            super(db);
            DaoConfig config = new DaoConfig(db, UserInfoDao.class);
            // With no identity scope, every load builds a new UserInfo instead of returning an
            // object already loaded.
            config.initIdentityScope(IdentityScopeType.None);
            registerDao(UserInfo.class, new UserInfoDao(config, this));
        }
    }

    private static class OpenHelper extends DatabaseOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs when the database file is first created at SCHEMA_VERSION; the table statement
            // also skips a table that already exists.
            UserInfoDao.createTable(db);
        }
    }
}
