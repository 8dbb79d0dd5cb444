/*
 * Hosts the mix-and-match Compose screen. The view model comes from the activity's viewModels
 * delegate, and menu actions go to a mode-0 MixAndMatchResultHandler, which opens the upsell
 * drawer.
 */
package com.telneto.bread.views.mixandmatch

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.telneto.bread.common.BaseOmniActivity

class MixAndMatchActivity : BaseOmniActivity() {

    val viewModel = viewModels<MixAndMatchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MixAndMatchScreen(
                viewModel = viewModel.value,
                onMenuAction = MixAndMatchResultHandler(this, 0),
            )
        }
    }
}
