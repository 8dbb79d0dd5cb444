/*
 * Sets up the customization screen. It registers the view model as a lifecycle observer, runs an
 * enter-from-right animation on the content view, sets the Compose content, and passes the view
 * model's events to a handler built for this activity.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.text.d0_2
import androidx.compose.material.pullrefresh.f_2
import coil.util.k_2
import com.telneto.bread.common.BaseOmniActivity
import r1.o_2

/**
 * Activity hosting the customization screen.
 */
class CustomizationsActivity: BaseOmniActivity() {
    /**
     * Created lazily through viewModels() and scoped to this activity.
     */
    val viewModel: CustomizationViewModel by viewModels()

    companion object {
        const val DEFAULT_FLAGS = 0x000000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        this.animateViewEnterRight(findViewById(android.R.id.content))
        lifecycle.addObserver(viewModel)
        k_2.O(this, CustomizationsActivityAction(this, 0))
        setContent(content = o_2(-807829223, d0_2(this, 7), true))
        viewModel.eventManager.onCallback { f_2(this, 21)(it) }
    }

}
