/*
 * Saving deletes every stored UserInfo row before inserting the given one, so right after a save
 * loadUserInfo returns a single-element list. clearUserInfo empties the table entirely.
 */
package com.norratra.app.greendao;

import com.norratra.model.UserInfo;

import java.util.List;

public class UserInfoStore {

    public static void clearUserInfo() {
        DatabaseManager.getInstance().getDaoSession().deleteAll(UserInfo.class);
    }

    //保存用户信息
    public static void saveUserInfo(UserInfo userInfo) {
        DatabaseManager.getInstance().getDaoSession().deleteAll(UserInfo.class);
        DatabaseManager.getInstance().getDaoSession().insertOrReplace(userInfo);
    }

    //加载用户信息
    public static List<UserInfo> loadUserInfo() {
        return DatabaseManager.getInstance().getDaoSession().loadAll(UserInfo.class);
    }

}
