/*
 * Immutable box for one object reference; KeyHandler uses it to hand CreditCardActivity to the
 * date picker.
 */
package com.telneto.bread.views;

public final class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object obj) {
        this.value = obj;
    }
}
