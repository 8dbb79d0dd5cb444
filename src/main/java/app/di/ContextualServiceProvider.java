/*
 * Each get call fetches a Context from the held component via CommonProvider, then returns the
 * DatabaseModule's side item allergens info DAO, failing with NullPointerException when the module
 * yields null.
 */
package app.di;

import android.content.Context;

import app.data.dao.DaoProvider;
import app.injection.CommonProvider;

import dagger.internal.Preconditions;
import inject.Provider2;

public final class ContextualServiceProvider implements Provider2 {
    public final DatabaseModule service;

    public final CommonProvider contextHolder;

    public ContextualServiceProvider(DatabaseModule service, CommonProvider contextHolder) {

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
