package com.telneto.bread.common.views

import com.telneto.bread.account.models.AccountViewModel

/**
 * The action to run when a deep link fails to open.
 */
fun openUriFailureAction(receiver: AccountViewModel): () -> Unit = receiver::onOpenUriFailure

/** What runs when a link fails to open ([openUriFailureAction] makes one). */
typealias OpenUriFailureAction = () -> Unit
