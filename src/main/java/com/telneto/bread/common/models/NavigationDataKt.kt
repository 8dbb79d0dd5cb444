/*
 * Builds Intents from NavigationData and starts activities with them. getIntent targets the
 * destination class when one is set, and otherwise builds an ACTION_VIEW of destinationUri limited
 * to intentPackage; it then adds the flags and attaches the bundle from getBundle. The three state
 * extensions take an activity class from NavigatorHolder.navigator, which must be an
 * ActivityClassProvider, and pass the state's bundle under a fixed key. startActivity chains
 * getIntent(Context) into Context.startActivity.
 */
@file:JvmName("NavigationDataKt")

package com.telneto.bread.common.models

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import com.telneto.bread.common.composables.managers.ComboSummaryState
import com.telneto.bread.common.composables.managers.CustomizeState
import com.telneto.bread.common.composables.managers.ProductDetailState

/** The destination's screen; with no destination class, a view of [NavigationData.destinationUri] (in [NavigationData.intentPackage] when set). */
fun NavigationData.getIntent(activity: Activity): Intent =
    (destination?.let { Intent(activity, it) } ?: Intent(Intent.ACTION_VIEW, destinationUri).setPackage(intentPackage)).apply {
        // The label is needed because inside apply a bare flags would resolve to the Intent's own
        // flags, not to NavigationData.flags.
        this@getIntent.flags?.let { addFlags(it) }
        putExtras(getBundle(activity))
    }

/**
 * Same as the Activity overload; getBundle runs its context lambdas with this Context.
 */
fun NavigationData.getIntent(context: Context): Intent =
    (destination?.let { Intent(context, it) } ?: Intent(Intent.ACTION_VIEW, destinationUri).setPackage(intentPackage)).apply {
        this@getIntent.flags?.let { addFlags(it) }
        putExtras(getBundle(context))
    }

fun ComboSummaryState.navigateToComboSummary(
    context: Context,
    
) {
    // The as cast throws ClassCastException when the navigator is not an ActivityClassProvider.
    val activity = (NavigatorHolder.navigator as ActivityClassProvider).comboActivity
    val intent = Intent(context, activity).apply {
        putExtra("COMBO_BUNDLE", bundle)
    }
    context.startActivity(intent)
}

fun CustomizeState.navigateToCustomize(
    context: Context,
    
) {
    val activity = (NavigatorHolder.navigator as ActivityClassProvider).placardDetailsActivity
    val intent = Intent(context, activity).apply {
        putExtra("PLACARD_BUNDLE", bundle)
    }
    context.startActivity(intent)
}

fun ProductDetailState.navigateToPdp(
    context: Context,
    
) {
    // Shares placardDetailsActivity and the PLACARD_BUNDLE key with navigateToCustomize.
    val activity = (NavigatorHolder.navigator as ActivityClassProvider).placardDetailsActivity
    val intent = Intent(context, activity).apply {
        putExtra("PLACARD_BUNDLE", bundle)
    }
    context.startActivity(intent)
}

fun NavigationData.startActivity(context: Context) {
    context.startActivity(this.getIntent(context))
}
