/*
 * Assigns its cart manager at construction, taking it from the cart provider of the app-wide
 * Dagger component, so no separate injection step is needed.
 */
package app.cafe.confirm;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.order.OrderCartManager;

import javax.inject.Inject;

import app.di2.DaggerAppComponent;

public final class OrderServiceHolder {
    @Inject
    public OrderCartManager order;

    public OrderServiceHolder() {
        DaggerAppComponent app = (DaggerAppComponent) TelnetoApp.getAppComponent();
        this.order = (OrderCartManager) app.getCartModel().get();
    }
}
