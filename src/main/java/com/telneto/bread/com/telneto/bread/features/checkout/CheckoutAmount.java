/*
 * Holds one string resource as the checkout amount, fixed at construction.
 */
package com.telneto.bread.com.telneto.bread.features.checkout;

import com.telneto.bread.common.extensions.StringResource;

public final class CheckoutAmount {
    public final StringResource amount;

    public CheckoutAmount(StringResource stringResource) {
        this.amount = stringResource;
    }

}
