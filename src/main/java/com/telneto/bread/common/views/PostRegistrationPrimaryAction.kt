package com.telneto.bread.common.views

import android.net.Uri
import com.telneto.bread.account.models.AccountViewModel

/**
 * The post-registration banner's call to action: opens the overlay's link through [viewModel]'s manager, or goes
 * back when there is none.
 */
class PostRegistrationPrimaryAction(private val viewModel: AccountViewModel) : () -> Unit {
    override fun invoke() {
        val link = viewModel.view?.ctaUri
        if (link != null && link != Uri.EMPTY) viewModel.manager.openUrl(link.toString()) else viewModel.manager.goBack()
    }
}
