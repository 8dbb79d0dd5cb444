/*
 * Hosts the cafe confirmation screen as an activity whose three view models are all built from the
 * launching intent's extras, with the second and third factories also receiving
 * confirmCafeViewModel so they work against its shared state. Dependencies are injected at
 * construction, before any lifecycle callback. onCreate registers on the app event bus, clears
 * loading, animates the content in, sets the Compose content and only then attaches the lifecycle
 * observers; onDestroy undoes the bus registration.
 */
package com.telneto.bread.features.confirmcafe

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOmniActivity
import app.di2.DaggerAppComponent as AppComponentImpl
import com.telneto.bread.common.utils.EventBusProvider as AppEventBus

class ConfirmCafe :
    BaseOmniActivity() {

    val confirmCafeViewModel: ConfirmCafeViewModel by viewModels {
        androidx.navigation.k_2(this, intent.extras, 1)
    }
    /**
     * Because this factory reads confirmCafeViewModel, the first access to sheetViewModel also
     * creates confirmCafeViewModel if it does not exist yet.
     */
    val sheetViewModel: ConfirmCafeViewModel2 by viewModels {
        val extras = intent.extras
        ConfirmCafeViewModelFactory(this, extras, confirmCafeViewModel)
    }
    val navigationViewModel: CafeSlotViewModel by viewModels {
        val extras = intent.extras
        // The accessibility service is fetched inside the factory lambda, so it is looked up only
        // when navigationViewModel is first read.
        val accessibilityManager = getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager
        ConfirmCafeAccessibilityFactory(this, extras, accessibilityManager, confirmCafeViewModel)
    }

    /**
     * Runs while the object is constructed, so injected members are already set when onCreate
     * runs.
     */
    init {
        (TelnetoApp.getAppComponent() as AppComponentImpl).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with unregister in onDestroy so the activity is removed from the bus before it is
        // torn down.
        AppEventBus.instance.register(this)

        confirmCafeViewModel.setLoading(false)

        animateViewEnterRight(findViewById<View>(android.R.id.content))

        // The block passed here runs the exit animation on the same content view that was animated
        // in above.
        coil.util.k_2.O(this) {
            animateViewExitRight(findViewById<View>(android.R.id.content))
        }

        setContent {
            ConfirmCafeScreen(confirmCafeViewModel, sheetViewModel, navigationViewModel)
        }

        // Observers are attached after setContent, so the screen is composed with view models that
        // are not yet observing this lifecycle.
        lifecycle.addObserver(sheetViewModel)
        sheetViewModel.delegate.observe(this)
        confirmCafeViewModel.observeLifecycle(this)
    }

    override fun onDestroy() {
        AppEventBus.instance.unregister(this)
        super.onDestroy()
    }
}
