/*
 * Binds one database to the four entity DAOs, each of which gets its own identity cache. For each
 * entity, the constructor clones the master's shared config, sets up a cache of the requested
 * scope type and builds the DAO with that config. It then registers the DAO under its entity
 * class, so generic session calls can pick the right DAO. clear empties the four caches while
 * leaving the tables alone.
 */
package com.app.jiaoji.greendao.gen;

import com.app.jiaoji.bean.cart.CartGoodsEntity;
import com.app.jiaoji.bean.search.HistorySearchData;
import com.app.jiaoji.bean.shop.FavoriteShopData;
import com.app.jiaoji.bean.shop.FootprintShopData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session clones, so each session's identity scope is kept apart from every
     * other session built by the same master.
     */
    private final DaoConfig cartGoodsEntityDaoConfig;
    private final DaoConfig historySearchDataDaoConfig;
    private final DaoConfig favoriteShopDataDaoConfig;
    private final DaoConfig footprintShopDataDaoConfig;

    private final CartGoodsEntityDao cartGoodsEntityDao;
    private final HistorySearchDataDao historySearchDataDao;
    private final FavoriteShopDataDao favoriteShopDataDao;
    private final FootprintShopDataDao footprintShopDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone must happen before initIdentityScope, or the scope would be set on the
        // master's shared config. A DAO class that was never registered in DaoMaster makes get
        // return null, and the clone call then fails.
        cartGoodsEntityDaoConfig = daoConfigMap.get(CartGoodsEntityDao.class).clone();
        cartGoodsEntityDaoConfig.initIdentityScope(type);

        historySearchDataDaoConfig = daoConfigMap.get(HistorySearchDataDao.class).clone();
        historySearchDataDaoConfig.initIdentityScope(type);

        favoriteShopDataDaoConfig = daoConfigMap.get(FavoriteShopDataDao.class).clone();
        favoriteShopDataDaoConfig.initIdentityScope(type);

        footprintShopDataDaoConfig = daoConfigMap.get(FootprintShopDataDao.class).clone();
        footprintShopDataDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope set, because each DAO takes its
        // initialized config.
        cartGoodsEntityDao = new CartGoodsEntityDao(cartGoodsEntityDaoConfig, this);
        historySearchDataDao = new HistorySearchDataDao(historySearchDataDaoConfig, this);
        favoriteShopDataDao = new FavoriteShopDataDao(favoriteShopDataDaoConfig, this);
        footprintShopDataDao = new FootprintShopDataDao(footprintShopDataDaoConfig, this);

        // Maps an entity class to its DAO, so AbstractDaoSession operations given an entity object
        // reach the matching DAO.
        registerDao(CartGoodsEntity.class, cartGoodsEntityDao);
        registerDao(HistorySearchData.class, historySearchDataDao);
        registerDao(FavoriteShopData.class, favoriteShopDataDao);
        registerDao(FootprintShopData.class, footprintShopDataDao);
    }
    
    /**
     * After this, loads read rows from the database again instead of returning cached objects.
     */
    public void clear() {
        cartGoodsEntityDaoConfig.clearIdentityScope();
        historySearchDataDaoConfig.clearIdentityScope();
        favoriteShopDataDaoConfig.clearIdentityScope();
        footprintShopDataDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the one DAO instance built in the constructor.
     */
    public CartGoodsEntityDao getCartGoodsEntityDao() {
        return cartGoodsEntityDao;
    }

    public HistorySearchDataDao getHistorySearchDataDao() {
        return historySearchDataDao;
    }

    public FavoriteShopDataDao getFavoriteShopDataDao() {
        return favoriteShopDataDao;
    }

    public FootprintShopDataDao getFootprintShopDataDao() {
        return footprintShopDataDao;
    }

}
