/*
 * Hosts the add-promo screen, with its state in an AddSubscriptionsPromoViewModel obtained through
 * viewModels(). onCreate hands k_2.O a PromoActivityAction of kind 0, which sets a result and
 * finishes. It forwards the view model's dialog manager callbacks to a SwitchedFunction1, then
 * sets the Compose content to the screen built by d0_2 followed by the app-wide modal renderer.
 */
package com.telneto.bread.feature__subscriptions.screens.addPromoCode

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.text.d0_2
import androidx.compose.runtime.currentComposer
import coil.util.k_2
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1

class AddSubscriptionsPromoActivity : BaseOmniActivity() {

    val viewModel: AddSubscriptionsPromoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k_2.O(this, PromoActivityAction(this, 0))
        viewModel.dialogManager.onCallback { SwitchedFunction1(this, 11)(it) }

        val screenContent = d0_2(this, 17)
        setContent {
            screenContent(currentComposer, 0)
            // The app's modal (a promo code the server refuses) shows over the screen.
            com.telneto.bread.common.composables.layout.modals.ModalRenderIfVisible()
        }
    }
}
