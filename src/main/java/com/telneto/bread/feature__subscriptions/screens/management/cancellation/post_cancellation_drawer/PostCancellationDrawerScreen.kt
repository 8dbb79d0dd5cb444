package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** The drawer of this fragment showing [drawerData] (its view model's state); nothing while that is empty. */
@Composable
fun PostCancellationDrawer.PostCancellationDrawerScreen(drawerData: State<PostCancellationDrawerData?>) {
    drawerData.value?.let { PostCancellationDrawer(it, DismissDrawerFunction(this)) }
}
