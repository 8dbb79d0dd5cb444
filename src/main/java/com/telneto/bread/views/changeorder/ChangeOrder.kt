/*
 * Hosts the change-order screen in Compose. It is backed by a ChangeOrderViewModel whose factory
 * is built from the intent extras, and it wires the screen to action and finisher objects bound to
 * this activity.
 */
package com.telneto.bread.views.changeorder

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.k_2
import coil.util.O
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOmniActivity
import app.di2.DaggerAppComponent

class ChangeOrder : BaseOmniActivity() {
    /**
     * Injection runs at construction, before onCreate, so injected members are ready when the
     * screen is composed.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).injectActivity(this)
    }

    val viewModel: ChangeOrderViewModel by viewModels {
        k_2(this, intent?.extras, 4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        O {
            // The exit animation targets the window's root content view.
            animateViewExitRight(findViewById<View>(android.R.id.content))
        }
        setContent {
            ChangeOrderScreen(
                viewModel = viewModel,
                callback = ChangeOrderAction(this, 2),
                finisher = ChangeOrderFinisher(this)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog controller is refreshed each time the activity returns to the foreground, not
        // only on first creation.
        viewModel.dialogController.refresh()
    }
}
