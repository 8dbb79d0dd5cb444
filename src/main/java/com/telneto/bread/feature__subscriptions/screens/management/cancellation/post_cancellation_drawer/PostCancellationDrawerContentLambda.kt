/*
 * Draws one section of the post-cancellation drawer, chosen by branch: 0 draws the error list, 1
 * the cancellation content, 2 the summary, and any other value the header section. Every section
 * gets the same drawer data and composer.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import androidx.compose.runtime.Composer
import composeflags.ComposeFlags

class PostCancellationDrawerContentLambda(val data: PostCancellationDrawerData, changed: Int, val branch: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            0 -> PostCancellationDrawerContent.errorList(data, composer, ComposeFlags.updateChangedFlags(9))
            1 -> PostCancellationDrawerContent.cancellationContent(data, composer, ComposeFlags.updateChangedFlags(9))
            2 -> PostCancellationDrawerContent.summary(data, composer, ComposeFlags.updateChangedFlags(9))
            else -> PostCancellationDrawerContent.headerSection(data, composer, ComposeFlags.updateChangedFlags(9))
        }
    }
}
