/*
 * Returns one DatabaseModule DAO per instance, picked by the kind stored at construction. Each get
 * call re-resolves a Context from the held component through CommonProvider, passes it to the
 * chosen module method, and rejects a null result with NullPointerException.
 */
package app.di;

import android.content.Context;

import app.data.dao.DaoProvider;
import app.injection.CommonProvider;

import dagger.internal.Preconditions;
import inject.Provider2;

public final class SwitchServiceProvider implements Provider2 {
    /**
     * Module whose DAO methods each take a Context; one method is chosen per kind.
     */
    public final DatabaseModule service;

    /**
     * Component holder passed to CommonProvider.provideContext on every get call.
     */
    public final CommonProvider contextHolder;

    /**
     * Kinds map as follows: 0 replacement recommendation item, 1 selectable allergen, 2 self-service
     * swap destination, 3 self-service swap, 4 side item allergens, 5 side item, 6 sides, 7 time
     * span.
     */
    public final int kind;

    /**
     * Kind is stored unchecked; values outside 0 to 7, such as 8 or -1, reach the default branch
     * and yield the variant DAO.
     */
    public SwitchServiceProvider(DatabaseModule service, CommonProvider contextHolder, int kind) {

        this.service = service;
        this.contextHolder = contextHolder;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // kind selects which DAO the module provides; any unlisted kind falls back to the variant DAO
        switch (kind) {
            // Every case first re-resolves the Context, then calls one module method and rejects a
            // null result with NullPointerException.
            case 0: {
                Context context = CommonProvider.provideContext(contextHolder.component);
                DaoProvider dao = service.provideReplacementRecommendationItemDao(context);
                Preconditions.checkNotNull(dao);
                return dao;
            }
            // Case numbers must stay in step with the kind table on the field and with the ints
            // passed to the constructor.
            case 1: {
                Context context = CommonProvider.provideContext(contextHolder.component);
                DaoProvider dao = service.provideSelectableAllergenDao(context);
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 2: {
                Context context = CommonProvider.provideContext(contextHolder.component);
                DaoProvider dao = service.provideSelfServiceSwapDestinationDao(context);
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 3: {
                Context context = CommonProvider.provideContext(contextHolder.component);
                DaoProvider dao = service.provideSelfServiceSwapDao(context);
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 4: {
                Context context = CommonProvider.provideContext(contextHolder.component);
                DaoProvider dao = service.provideSideItemAllergensDao(context);
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 5: {
                Context context = CommonProvider.provideContext(contextHolder.component);
                DaoProvider dao = service.provideSideItemDao(context);
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 6: {
                Context context = CommonProvider.provideContext(contextHolder.component);
                DaoProvider dao = service.provideSidesDao(context);
                Preconditions.checkNotNull(dao);
                return dao;
            }
            // Highest listed kind; anything larger drops to the fallback below.
            case 7: {
                Context context = CommonProvider.provideContext(contextHolder.component);
                DaoProvider dao = service.provideTimeSpanDao(context);
                Preconditions.checkNotNull(dao);
                return dao;
            }
            // The variant DAO has no number in the kind table above; only this fallback returns
            // it.
            default: {
                Context context = CommonProvider.provideContext(contextHolder.component);
                DaoProvider dao = service.provideVariantDao(context);
                Preconditions.checkNotNull(dao);
                return dao;
            }
        }
    }
}
