/*
 * Passes each home event unchanged to HomeEventDispatcher.dispatch.
 */
package com.telneto.bread.features.home

import b9.HomeEventDispatcher

object HomeNotificationHandler : (HomeEventDispatcher.Event) -> Unit {
    override fun invoke(it: HomeEventDispatcher.Event) {
        HomeEventDispatcher.dispatch(it)
    }
}
