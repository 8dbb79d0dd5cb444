/*
 * Looks up one cafe's menu categories through the injected MenuModel and wraps them in a
 * SuccessEvent. The constructor stores the cafe id and sets menuModel itself from the application
 * component, so call() can run right after construction. call() reads the categories first and
 * triggers a menu load only when that first read is empty.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.MenuModel;
import com.telneto.bread.network.l.FetchTask;
import app.di2.AppComponent;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.Category;

import java.util.List;

import javax.inject.Inject;

public class MenuCategoriesFetchTask extends FetchTask<MenuCategoriesFetchTask.SuccessEvent> {

    public static class SuccessEvent {

        public final List<Category> categories;

        public SuccessEvent(List<Category> categories) {
            this.categories = categories;
        }

        public List<Category> getCategories() {
            return categories;
        }
    }

    @Inject public MenuModel menuModel;
    public long mCafeId;

    @Inject
    public MenuCategoriesFetchTask(long cafeId) {
        mCafeId = cafeId;
        // The model is assigned here rather than in a separate injection step, so menuModel is set
        // before call() runs.
        MenuCategoriesFetchTask_MembersInjector.injectMenuModel(this, ((AppComponent) TelnetoApp.getAppComponent()).getMenuModelProvider().get());
    }

    @Override
    public SuccessEvent call() {
        List<Category> result = menuModel.getCategories(mCafeId);
        if (result.isEmpty()) {
            // No categories yet: load the cafe's menu and read them again.
            menuModel.loadMenu(mCafeId, false);
            result = menuModel.getCategories(mCafeId);
        }
        // If the second read is still empty, the event carries that empty list, and no further
        // attempt is made.
        return new SuccessEvent(result);
    }

}
