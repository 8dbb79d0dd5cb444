package com.telneto.bread.features.recentsandfavorites

import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.stripe.android.camera.framework.util.g_2

/**
 * The back action passes 2 to RecentsActivityAction, while the search screen's back passes 1.
 */
@Composable
internal fun TelnetoLayoutContent(activity: NewRecentsAndFavoritesActivity) {
    BackHeader(
        title = g_2.R(R.string.recents_and_favorites),
        back = RecentsActivityAction(activity, 2),
        cafeColorStyle = CafeColorStyle.White
    )

    h_2.C(
        activity.recentsViewModel,
        activity::showSignInDrawer,
        activity::showSignUpDrawer,
    )
}

@Composable
internal fun RecentsListContent(activity: NewRecentsAndFavoritesActivity) {
    // Same call as above, but the drawer openers are wrapped in named Function0 classes.
    h_2.C(
        activity.recentsViewModel,
        SignInDrawerRef(activity),
        SignUpDrawerRef(activity),
    )
}
