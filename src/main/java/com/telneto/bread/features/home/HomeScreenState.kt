/*
 * Holds two mutable lists, past orders and cafes, both starting empty; the injected account
 * manager is not stored.
 */
package com.telneto.bread.features.home

import app.auth2.AuthManager as PaneraAccountManager
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.PastOrder
import javax.inject.Inject

class HomeScreenState @Inject constructor(telnetoAccountManager: PaneraAccountManager) {
    var cards: List<PastOrder> = emptyList()
    var drawers: List<Cafe> = emptyList()
}
