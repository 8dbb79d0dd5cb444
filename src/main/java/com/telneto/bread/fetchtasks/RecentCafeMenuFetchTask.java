/*
 * Loads one cafe's menu by calling MenuModel.loadMenu with the stored cafe id and returns no
 * result. The constructor sets menuModel from the application component's menuModelProvider, so
 * call() needs no separate injection step first.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.MenuModel;
import app.main.core.net.tasks.BaseFetchTask;
import app.di2.AppComponent;

import com.telneto.bread.TelnetoApp;

import javax.inject.Inject;

public class RecentCafeMenuFetchTask extends BaseFetchTask<Void> {

    @Inject public MenuModel menuModel;
    public long mCafeId;

    public RecentCafeMenuFetchTask(long cafeId) {
        mCafeId = cafeId;
        RecentCafeMenuFetchTask_MembersInjector.injectMenuModel(this, ((AppComponent) TelnetoApp.getAppComponent()).menuModelProvider.get());
    }

    @Override
    public Void call() {
        menuModel.loadMenu(mCafeId, false);
        return null;
    }
}
