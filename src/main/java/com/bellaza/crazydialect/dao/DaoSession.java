/*
 * Gives each of the six entity types its own DAO, bound to one database and one identity scope.
 * The constructor builds each DAO from a private copy of the master's configuration. It then
 * registers the DAO by entity class so the session's generic methods can find it. The getters hand
 * out the same DAO instances for the session's lifetime.
 */
package com.bellaza.crazydialect.dao;

import com.bellaza.crazydialect.bean.AppStatus;
import com.bellaza.crazydialect.bean.Comic;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.bean.SearchHis;
import com.bellaza.crazydialect.bean.Tran;
import com.bellaza.crazydialect.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a database, in the form the greenDAO 3 generator writes.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserDao userDao;
    private final FavoritesDao favoritesDao;
    private final SearchHisDao searchHisDao;
    private final ComicDao comicDao;
    private final TranDao tranDao;
    private final AppStatusDao appStatusDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Passing this lets each DAO reach back to its session.
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        favoritesDao = new FavoritesDao(config(daoConfigMap, FavoritesDao.class, type), this);
        searchHisDao = new SearchHisDao(config(daoConfigMap, SearchHisDao.class, type), this);
        comicDao = new ComicDao(config(daoConfigMap, ComicDao.class, type), this);
        tranDao = new TranDao(config(daoConfigMap, TranDao.class, type), this);
        appStatusDao = new AppStatusDao(config(daoConfigMap, AppStatusDao.class, type), this);

        // Mapping entity class to DAO is what lets session-level insert or load calls pick the
        // right DAO.
        registerDao(User.class, userDao);
        registerDao(Favorites.class, favoritesDao);
        registerDao(SearchHis.class, searchHisDao);
        registerDao(Comic.class, comicDao);
        registerDao(Tran.class, tranDao);
        registerDao(AppStatus.class, appStatusDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning gives this session its own identity scope, so objects cached by one session are
        // not returned by another; type picks the scope kind, such as Session or None.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Same instance on every call.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public FavoritesDao getFavoritesDao() {
        return favoritesDao;
    }

    public SearchHisDao getSearchHisDao() {
        return searchHisDao;
    }

    public ComicDao getComicDao() {
        return comicDao;
    }

    public TranDao getTranDao() {
        return tranDao;
    }

    public AppStatusDao getAppStatusDao() {
        return appStatusDao;
    }
}
