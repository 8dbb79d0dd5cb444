/*
 * On each get call, resolves a Context through CommonProvider from the held component, asks the
 * DatabaseModule for the side item allergens info DAO, and returns it; a null DAO throws
 * NullPointerException instead of being returned.
 */
package app.di;

import android.content.Context;

import app.data.dao.DaoProvider;
import app.injection.CommonProvider;

import dagger.internal.Preconditions;
import inject.Provider2;

public final class ContextServiceProvider implements Provider2 {
    public final DatabaseModule service;

    public final CommonProvider contextHolder;

    public ContextServiceProvider(DatabaseModule service, CommonProvider contextHolder) {

        this.service = service;
        this.contextHolder = contextHolder;
    }

    @Override
    public Object get() {
            Context context = CommonProvider.provideContext(contextHolder.component);
            DaoProvider dao = service.provideSideItemAllergensInfoDao(context);
            Preconditions.checkNotNull(dao);
            return dao;
    }
}
