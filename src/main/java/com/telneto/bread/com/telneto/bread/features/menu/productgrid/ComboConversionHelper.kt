package com.telneto.bread.com.telneto.bread.features.menu.productgrid

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import androidx.compose.ui.text.AnnotatedString
import app.analytics3.MakeItPartAnalytics
import app.pricing.ComboConversionCta
import com.telneto.bread.common.models.OptSet
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Fields are filled by the app component in init, so every instance has them before any method
 * runs.
 */
class ComboConversionHelper @Inject constructor() {
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesHelper

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var comboConversionAnalytics: MakeItPartAnalytics

    var coroutineScope: Job? = null

    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    /**
     * Top-level upsellModalContent wins over comboConversion's yp2UpsellModal; null when neither
     * is set.
     */
    fun getUpsellModal(): GlobalConfig.Yp2UpsellModal? {
        return globalConfigModel.upsellModalContent ?: globalConfigModel.comboConversion?.yp2UpsellModal
    }

    /**
     * The "make it a combo" call to action of [optSet]: the configured conversion button text and
     * the combo option set the entree converts to (its first entree-to-combo mapping); null when
     * conversion is not configured or the opt set maps to no combo. The grid passes false for
     * [fromProductPage].
     */
    fun buildConversionCta(optSet: OptSet, fromProductPage: Boolean): ComboConversionCta? {
        val text = globalConfigModel.comboConversion?.secondaryButtonText ?: return null
        val combo = optSet.entreeToComboMap.firstOrNull() ?: return null
        return ComboConversionCta(AnnotatedString(text), combo.comboMenuItemId.toLong())
    }

    // The modal is shown once, only for configured categories, with a cart and without touch exploration
    fun isEligibleForCategory(categoryId: Long): Boolean {
        // Without modal config nothing is eligible. A null categoryIdList also yields false,
        // because the == true check rejects null.
        val upsellModal = getUpsellModal() ?: return false
        return upsellModal.categoryIdList?.contains(categoryId) == true
            && cartModel.hasCart
            && !context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                .let { it as AccessibilityManager }
                .isTouchExplorationEnabled
            && !sharedPreferencesUtil.sharedPreferences.getBoolean("HAS_SEEN_COMBO_CONVERSION_MODAL", false)
    }
}
