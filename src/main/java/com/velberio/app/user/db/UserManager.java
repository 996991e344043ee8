/*
 * Keeps the signed-in user in a local greenDAO database file, user.db, reached through one shared
 * DaoSession. The lazily created singleton opens the database on first use. Writes replace the
 * stored user, and one form also replaces the whole Unions table. Reads return the first stored
 * user, but only while the router's IUserService reports a login.
 */
package com.velberio.app.user.db;

import com.velberio.app.user.bean.Unions;
import com.velberio.app.user.bean.User;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.CommonBaseApplication;
import com.wyjson.router.GoRouter;

import java.util.List;

/**
 * 用户信息
 */
public class UserManager {

    private static final String TAG = "UserManager";
    private DaoSession daoSession;
    private final String DB_NAME = "user.db";
    private static volatile UserManager userManager;

    /**
     * Double-checked locking on the volatile field makes concurrent first callers share one
     * instance.
     */
    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    public UserManager() {
        // The database is opened writable during construction, on whichever thread first calls
        // getInstance.
        UserOpenHelper helper = new UserOpenHelper(CommonBaseApplication.instance, DB_NAME, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();

    }

    public void insertOrReplace(User item) {
        daoSession.insertOrReplace(item);
    }

    public void insertOrReplace(User item, List<Unions> listUnions) {
        item.__setDaoSession(daoSession);
        daoSession.insertOrReplace(item);
        // Unions rows are cleared before the given list is written, so afterwards the table holds
        // exactly that list.
        daoSession.deleteAll(Unions.class);
        for (int i = 0; i < listUnions.size(); i++) {
            daoSession.insertOrReplace(listUnions.get(i));
        }
    }

    public User findAll() {

        IUserService service = GoRouter.getInstance().getService(IUserService.class);
        if (service == null) {
            return null;
        }
        // With no service or no login the result is null, and the database is not read.
        if (!service.isLogin()) {
            return null;
        }

        List<User> list;
        // Detaching the cached entities makes loadAll return rows as they are now stored rather
        // than objects cached earlier.
        daoSession.getUserDao().detachAll();

        list = daoSession.loadAll(User.class);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return daoSession.loadAll(User.class).get(0);
    }

    public void delete() {
        daoSession.deleteAll(User.class);
    }

    public String getUid() {
        // Never returns null: with no user, or a user without a uid, the result is an empty
        // string.
        User user = findAll();
        if (user == null) {
            return "";
        }
        if (user.getUid() == null) {
            return "";
        }
        return user.getUid();
    }


}
