package com.telneto.bread.account.models

/** The post-registration banner's dismiss: [viewModel]'s manager goes back, which ends the screen. */
class PostRegistrationDismissAction(private val viewModel: AccountViewModel) : () -> Unit {
    override fun invoke() = viewModel.manager.goBack()
}
