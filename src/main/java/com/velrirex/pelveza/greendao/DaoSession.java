/*
 * Groups the DAOs for one database session. Here that is a single SelectGoodHistoryDao bound to
 * its own copy of the shared configuration and identity scope.
 */
package com.velrirex.pelveza.greendao;

import com.velrirex.pelveza.modules.selectGood.sgdata.SelectGoodHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig selectGoodHistoryDaoConfig;

    private final SelectGoodHistoryDao selectGoodHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clones the master's config so each session gets its own identity scope instead of
        // sharing cached entities.
        selectGoodHistoryDaoConfig = daoConfigMap.get(SelectGoodHistoryDao.class).clone();
        selectGoodHistoryDaoConfig.initIdentityScope(type);

        selectGoodHistoryDao = new SelectGoodHistoryDao(selectGoodHistoryDaoConfig, this);

        registerDao(SelectGoodHistory.class, selectGoodHistoryDao);
    }

    public void clear() {
        // Empties the identity scope, so later loads build fresh objects from the database.
        selectGoodHistoryDaoConfig.clearIdentityScope();
    }

    public SelectGoodHistoryDao getSelectGoodHistoryDao() {
        return selectGoodHistoryDao;
    }
}
