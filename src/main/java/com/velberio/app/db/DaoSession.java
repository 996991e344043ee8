package com.velberio.app.db;

import com.velladex.base.bean.ProductBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the app database: holds the DAO of every entity with its identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig productBeanDaoConfig;

    private final ProductBeanDao productBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        productBeanDaoConfig = daoConfigMap.get(ProductBeanDao.class).clone();
        productBeanDaoConfig.initIdentityScope(type);

        productBeanDao = new ProductBeanDao(productBeanDaoConfig, this);

        registerDao(ProductBean.class, productBeanDao);
    }

    public void clear() {
        productBeanDaoConfig.clearIdentityScope();
    }

    public ProductBeanDao getProductBeanDao() {
        return productBeanDao;
    }
}
