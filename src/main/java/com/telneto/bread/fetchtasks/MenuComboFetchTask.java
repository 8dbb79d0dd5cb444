/*
 * Looks up one combo and the category it belongs to in the OrderMenuRepository and returns both in
 * a SuccessEvent. The constructor injects the repository from the app component. call() makes two
 * separate lookups with the same combo id.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.Category;
import com.telneto.bread.common.models.Combo;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.order.OrderMenuRepository;

import javax.inject.Inject;

import app.di2.DaggerAppComponent;

public class MenuComboFetchTask extends RoboAsyncTask {

    @Inject
    public OrderMenuRepository menuModel;

    private final long comboId;

    public MenuComboFetchTask(long comboId) {
        this.comboId = comboId;
        DaggerAppComponent base = (DaggerAppComponent) TelnetoApp.getAppComponent();
        MenuComboFetchTask_MembersInjector.injectMenuModel(this, (OrderMenuRepository) base.getOrderRepository().get());
    }


    @Override
    public SuccessEvent call() {
        Combo combo = menuModel.findCombo(this.comboId);
        Category category = menuModel.findCategoryForCombo(this.comboId);
        return new SuccessEvent(combo, category);
    }

    /**
     * Fixed result of call(), pairing the combo with its category exactly as the repository
     * returned them.
     */
    public static class SuccessEvent {
        private final Combo combo;

        private final Category category;

        public SuccessEvent(Combo combo, Category category) {
            this.combo = combo;
            this.category = category;
        }

        public Category getCategory() {
            return category;
        }

        public Combo getCombo() {
            return combo;
        }
    }
}
