/*
 * Provides two composable bodies for the recents and favorites screen. Both pass the activity's
 * view model and its sign-in and sign-up drawer openers. The first adds a back header with the
 * screen title. The second shows the screen alone and wraps the openers in the Ref classes instead
 * of using method references.
 */
package com.telneto.bread.features.recentsandfavorites

import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.RecentsAndFavoritesScreen
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.stripe.android.camera.framework.util.g_2

@Composable
internal fun TelnetoLayoutContent(activity: NewRecentsAndFavoritesActivity) {
    BackHeader(
        text = g_2.R(R.string.recents_and_favorites),
        onBack = RecentsActivityAction(activity, 2),
        theme = CafeColorStyle.White
    )

    RecentsAndFavoritesScreen(
        activity.recentsViewModel,
        activity::showSignInDrawer,
        activity::showSignUpDrawer,
    )
}

@Composable
internal fun RecentsListContent(activity: NewRecentsAndFavoritesActivity) {
    RecentsAndFavoritesScreen(
        activity.recentsViewModel,
        SignInDrawerRef(activity),
        SignUpDrawerRef(activity),
    )
}
