/*
 * Supplies an ORMLite RuntimeExceptionDao for one entity class, obtained on each get() call from
 * the database helper's connection source. An SQLException is logged and rethrown as an unchecked
 * RuntimeException, so callers never handle a checked exception.
 */
package app.data.dao;

import logging.Logger;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.telneto.bread.network.db.OrmDatabaseHelper;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Provider;

public class DaoProvider implements Provider {
    public final Class daoClass;
    public final OrmDatabaseHelper databaseHelper;

    @Inject
    public DaoProvider(Class<?> daoClass, OrmDatabaseHelper databaseHelper) {
        this.daoClass = daoClass;
        this.databaseHelper = databaseHelper;
        Logger.INSTANCE.tag(DaoProvider.class.getSimpleName());
    }

    @Override
    public final RuntimeExceptionDao get() {
        try {
            // This class keeps no DAO between calls; each get() goes through createDao again.
            return RuntimeExceptionDao.createDao(databaseHelper.getConnectionSource(), daoClass);
        } catch (SQLException e) {
            Logger.INSTANCE.error("Unable to create dao for type: " + daoClass.getName() + " Exception: " + e, new Object[0]);
            throw new RuntimeException("Unable to create dao for type: " + daoClass.getName(), e);
        }
    }
}
