/*
 * Activity for the offer details screen. It gets rewardsViewModel from the default factory and
 * offerDetailsViewModel from a factory built by OfferDetailsActivityLambda. onCreate registers
 * offerDetailsViewModel with the lifecycle, sets the Compose content and then animates the content
 * view in. OfferDetailsContent places OfferDetailsScreen inside a ContentBox.
 */
package com.telneto.bread.features.home.rewards

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.composables.layout.ContentBox
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.confirmcafe.ComposeScreenLambda

class OfferDetailsActivity : BaseOmniActivity() {

    val rewardsViewModel: RewardsCartViewModel by viewModels()
    val offerDetailsViewModel: HomeRewardsViewModel by viewModels(
        factoryProducer = OfferDetailsActivityLambda(this, 0) as () -> ViewModelProvider.Factory
    )

    @Composable
    fun OfferDetailsContent(section: RewardsSection, actions: OfferDetailsActions) {
        ContentBox(content = {
            OfferDetailsScreen(section, actions)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first read of offerDetailsViewModel, so the lazy viewModels delegate creates
        // it here, after super.onCreate has run.
        lifecycle.a(offerDetailsViewModel)

        coil.util.k_2.O(this, OfferDetailsActivityLambda(this, 1))

        // The screen reads section and actions from offerDetailsViewModel, not from
        // rewardsViewModel; the compiled content (kind 1) also loads the offer and hands on navigation.
        setContent {
            ComposeScreenLambda(this, 1).invoke(currentComposer, 0)
        }

        // Runs after setContent, so android.R.id.content already holds the Compose view that is
        // animated in.
        animateViewEnterRight(window.decorView.findViewById(android.R.id.content))
    }
}
