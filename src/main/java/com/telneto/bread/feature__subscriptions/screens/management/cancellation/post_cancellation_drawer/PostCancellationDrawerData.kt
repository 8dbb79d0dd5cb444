/*
 * Holds everything the post-cancellation drawer screen shows and calls. It carries fixed copy and
 * State values for the rating subtext, the reasons and submit enablement. It also carries
 * MutableState for the rating and comment, which the UI writes back. refreshRatingsSection
 * recomputes the subtext and the submit state.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource

data class PostCancellationDrawerData(
    val headerAdaText:StringResource,
    val headerText:StringResource,
    val headerDescription:StringResource,
    val ratingTitle:String,
    val ratingSubcopy:State<String?>,
    val reasonsTitle:String,
    val contactText:String?,
    val commentTitle:String,
    val commentHint:String,
    val reasons:State<List<Reason>>,
    val submitButton: Action,
    val navigationChannel: NavigationManager,
    val dismissDrawer:() -> Unit,
    val rating:MutableState<Int>,
    val comment:MutableState<String>,
    val refreshRatingsSection:RefreshRatingsSectionFunction,
    val shouldEnableSubmitButton:State<Boolean>
)
