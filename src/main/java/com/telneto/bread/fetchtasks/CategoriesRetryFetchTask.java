/*
 * Reloads the root categories of the current cafe and reports them through onResult. The
 * constructor takes the menu, current-cafe and cart models from the application component, so they
 * are in place before run reads them.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.Category;

import app.di2.DaggerAppComponent;

import java.util.ArrayList;

public final class CategoriesRetryFetchTask
        extends MenuReloadFetchTask<ArrayList<Category>> {
    public static final int $stable = 0;

    public CategoriesRetryFetchTask() {
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        MenuReloadFetchTask_MembersInjector.injectMenuModel(this, appComponent.getMenuModelProvider().get());
        MenuReloadFetchTask_MembersInjector.injectCurrentCafeModel(this, appComponent.currentCafeModelProvider.get());
        MenuReloadFetchTask_MembersInjector.injectCartModel(this, appComponent.getCartModelProvider().get());
    }

    @Override
    public void run() {
        // The repository result is copied into a new ArrayList so it matches the task's
        // ArrayList<Category> result type.
        ArrayList<Category> categories =
                new ArrayList<>(
                        getMenuModel().repository.findRootCategoriesIfMenuExists(
                                getCurrentCafeModel().getCurrentCafeId()
                        )
                );

        // The second argument is true exactly when no root categories came back, so an empty list
        // is reported as such rather than as a normal result.
        onResult(categories, categories.isEmpty());
    }
}
