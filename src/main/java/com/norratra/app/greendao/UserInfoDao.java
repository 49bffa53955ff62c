/*
 * Maps a UserInfo to eight text columns in one fixed order, shared by the Properties ordinals, the
 * CREATE TABLE statement, values() when writing and readEntity's offsets when reading; a column
 * added or moved must change in all four. The string id is the primary key, so greenDAO inserts,
 * updates and loads by it rather than by the SQLite row id.
 */
package com.norratra.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norratra.model.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Hand-written greenDAO mapping of UserInfo (the model carries no annotations) to the table
 * USER_INFO, keyed by the user's id.
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {
    public static final String TABLENAME = "USER_INFO";

    public static class Properties {
        /**
         * Only Id is marked as the primary key (true); its ordinal 0 is the column readKey reads.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Balance = new Property(1, String.class, "balance", false, "BALANCE");
        public static final Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public static final Property PromotionCode = new Property(3, String.class, "promotionCode", false, "PROMOTION_CODE");
        public static final Property SerialCode = new Property(4, String.class, "serialCode", false, "SERIAL_CODE");
        public static final Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public static final Property HeadPortrait = new Property(6, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        public static final Property AvailableBalance = new Property(7, String.class, "availableBalance", false, "AVAILABLE_BALANCE");
    }

    public UserInfoDao(DaoConfig config, DatabaseManager.DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(Database db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"USER_INFO\" (\"ID\" TEXT PRIMARY KEY NOT NULL, \"BALANCE\" TEXT,"
                + " \"PHONE\" TEXT, \"PROMOTION_CODE\" TEXT, \"SERIAL_CODE\" TEXT, \"TOKEN\" TEXT,"
                + " \"HEAD_PORTRAIT\" TEXT, \"AVAILABLE_BALANCE\" TEXT)");
    }

    /**
     * Gives the fields in column order, so index i is bound as parameter i + 1 and read at offset
     * + i.
     */
    private static String[] values(UserInfo entity) {
        return new String[]{entity.getId(), entity.getBalance(), entity.getPhone(), entity.getPromotionCode(),
                entity.getSerialCode(), entity.getToken(), entity.getHeadPortrait(), entity.getAvailableBalance()};
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first matters because a reused statement could keep a value from the last
        // entity; a null field is then left unbound and is written as NULL.
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding as above, for the other statement type greenDAO hands in.
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds an empty UserInfo and fills it through the three-argument form, so both forms
        // read the same columns.
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // offset points at the ID column; with offset 0 the fields come from columns 0 to 7.
        entity.setId(cursor.getString(offset));
        entity.setBalance(cursor.getString(offset + 1));
        entity.setPhone(cursor.getString(offset + 2));
        entity.setPromotionCode(cursor.getString(offset + 3));
        entity.setSerialCode(cursor.getString(offset + 4));
        entity.setToken(cursor.getString(offset + 5));
        entity.setHeadPortrait(cursor.getString(offset + 6));
        entity.setAvailableBalance(cursor.getString(offset + 7));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    protected String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the entity's own id, so the SQLite row id is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(UserInfo entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(UserInfo entity) {
        // An entity with a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO refill an existing UserInfo through the three-argument readEntity, as
        // refresh does.
        return true;
    }
}
