/*
 * Task that gets the app's CartModel injected in its constructor and, when call runs, hands the
 * cafe given at construction to cartModel.updateCafe, then returns null.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.models.CartModel;
import com.telneto.bread.network.l.FetchTask;

import javax.inject.Inject;

public class UpdateCafeTask extends FetchTask<Void> {

    @Inject public CartModel cartModel;

    private final CafeModel cafeModel;

    public UpdateCafeTask(CafeModel cafeModel) {
        this.cafeModel = cafeModel;

        // Injection runs in the constructor so cartModel is set before call uses it.
        TelnetoApp.getAppComponent().inject(this);
    }

    @Override
    public Void call() {
        cartModel.updateCafe(cafeModel);
        return null;
    }

}
