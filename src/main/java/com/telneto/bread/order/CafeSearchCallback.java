/*
 * Resolves the cafe for a cart as a Kotlin Function1 callback whose branch is fixed by mode at
 * construction. Mode 0 treats the payload as a SearchCafesResponse and passes the first listed
 * cafe to OrderCartManager.applyCart with false. Any other mode treats the payload as a
 * TelnetoException and applies a cafe built from 500000L with true. Exceptions from applyCart are
 * printed and swallowed, and invoke always returns null.
 */
package com.telneto.bread.order;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.common.models.Cart;
import com.telneto.bread.common.models.SearchCafesResponse;

import kotlin.jvm.functions.Function1;

/**
 * Assigns a cafe to the cart: the first cafe of a search response in mode 0,
 * otherwise the fallback cafe after an error.
 */
public final class CafeSearchCallback implements Function1 {

    public final int mode;
    public final OrderCartManager presenter;
    public final Cart cart;

    public CafeSearchCallback(OrderCartManager presenter, Cart cart, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.cart = cart;
    }

    @Override
    public final Object invoke(Object payload) {
        switch (mode) {
            case 0:
                SearchCafesResponse response = (SearchCafesResponse) payload;

                // A null response or an empty cafe list leaves the cart untouched.
                if (response == null || response.getCafeList().isEmpty()) {
                    // can't resolve cafe
                    return null;
                }

                try {
                    presenter.applyCart(
                            cart,
                            new CafeModel(response.getCafeList().get(0)),
                            false
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                // The cast runs before applyCart, so a payload that is not a TelnetoException
                // throws ClassCastException and no cafe is applied.
                TelnetoException error = (TelnetoException) payload;

                try {
                    presenter.applyCart(cart, new CafeModel(new Cafe(500000L)), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return null;
    }
}
