package com.telneto.bread.features.home

import app.auth2.AuthManager as PaneraAccountManager
import javax.inject.Inject

/**
 * The injected account manager is not kept; both lists stay empty until assigned.
 */
class HomeScreenState @Inject constructor(telnetoAccountManager: PaneraAccountManager) {
    var cards: List<Any> = emptyList()
    var drawers: List<Any> = emptyList()
}
