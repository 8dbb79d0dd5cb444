package com.telneto.bread.views.menu.helpers

import android.content.Context
import com.telneto.bread.views.menu.views.MerchandisingBanner
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.h0_2

class MenuHelper @Inject constructor(val context: Context) {
    val scope = CoroutineScope(Dispatchers.IO + h0_2.b())

    /**
     * Shared by all instances. It holds the last banner LoadMenuPromoLambda picked and is null
     * until one loads.
     */
    companion object {
        var currentPromoCard: MerchandisingBanner? = null
    }
}
