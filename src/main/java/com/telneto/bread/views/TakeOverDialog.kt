/*
 * Shows a full-screen translucent dialog whose content and actions come from a TakeOverViewModel
 * built from the hosting activity, this dialog and the optional take-over data. The model's
 * navigation events become activity launches, each intent marked with FROM_HOME_TAKE_OVER. A
 * screen view is reported each time the dialog is shown.
 */
package com.telneto.bread.views

import android.app.Dialog
import android.app.TaskStackBuilder
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import analytics2.AnalyticsTracker

import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.models.TakeOverData
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.startActivity

import app.di2.DaggerAppComponent as ApplicationComponent

import javax.inject.Inject

import navigation.NavigationState

import takeover.TakeOverViewModel

class TakeOverDialog(context: BaseOmniActivity, private val takeOverData: TakeOverData?) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
    @Inject
    lateinit var analytics: AnalyticsTracker

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracker is taken by hand from the application component's provider, not by an
        // injector call.
        analytics = (TelnetoApp.getAppComponent() as ApplicationComponent).analyticsProvider.get()
        setContentView(R.layout.layout_take_over)
        val viewModel = TakeOverViewModel.Factory(context, this, takeOverData).create(TakeOverViewModel::class.java)
        viewModel.navigationEvents.observe { navState ->
            when (navState) {
                is NavigationState.Navigate -> {
                    // Marks the intent so the target activity can tell it was opened from this
                    // take-over.
                    navState.navigationData.addExtra("FROM_HOME_TAKE_OVER", true)
                    navState.navigationData.startActivity(context)
                }
                is NavigationState.NavigateWithBackStack -> {
                    // Intents are added in list order, so the last opens on top with the earlier
                    // ones as its back stack.
                    TaskStackBuilder.create(context).run {
                        navState.navigationDataList.forEach {
                            it.addExtra("FROM_HOME_TAKE_OVER", true)
                            addNextIntent(it.getIntent(context))
                        }
                        startActivities()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * On first display super.show runs onCreate, so analytics is assigned before trackScreen uses
     * it.
     */
    override fun show() {
        super.show()
        analytics.trackScreen(
            "TakeOverDialog",
            null
        )
    }

    /**
     * Valid only after onCreate has set the content view.
     */
    fun getTakeOverLayout(): ConstraintLayout {
        return findViewById(R.id.takeOver)
    }
}
