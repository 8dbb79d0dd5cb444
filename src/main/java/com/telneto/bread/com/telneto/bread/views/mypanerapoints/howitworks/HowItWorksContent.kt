package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The how-it-works screen of [activity]: its tabs, how to earn, the benefits and the reward store
 * sheet, as its content lambda draws them.
 */
@Composable
fun HowItWorksContent(activity: HowPointsWorkActivity) {
    HowItWorksContentLambda(activity).invoke(currentComposer, 0)
}
