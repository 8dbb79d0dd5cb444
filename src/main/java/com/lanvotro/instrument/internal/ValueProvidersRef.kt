/*
 * Function wrapper around ComposeStateReader.getValueProviders. It returns a registry's value
 * providers, or null when they can't be read reflectively.
 */
package com.lanvotro.instrument.internal

import androidx.compose.runtime.saveable.SaveableStateRegistry

internal class ValueProvidersRef : Function1<SaveableStateRegistry, Collection<Any>?> {

    fun getValueProviders2(registry: SaveableStateRegistry): Collection<Any>? {
        return ComposeStateReader.getValueProviders(registry)
    }

    override fun invoke(p1: SaveableStateRegistry): Collection<Any>? {
        return getValueProviders2(p1)
    }
}
