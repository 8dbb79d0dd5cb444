/*
 * Guava predicate that keeps a CleansedAddressDTO when its isValid returns true; any other
 * argument type fails the cast with ClassCastException.
 */
package com.telneto.bread.views;

import com.google.common.base.Predicate;
import com.telneto.bread.common.models.CleansedAddressDTO;

public final class ValidAddressPredicate implements Predicate {
    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        return ((CleansedAddressDTO) obj).isValid();
    }
}
