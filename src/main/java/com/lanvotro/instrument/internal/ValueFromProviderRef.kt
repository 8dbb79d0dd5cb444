/*
 * Function wrapper that forwards its argument to ComposeStateReader.getValueFromProvider.
 */
package com.lanvotro.instrument.internal

internal class ValueFromProviderRef : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return ComposeStateReader.getValueFromProvider(p1)
    }
}
