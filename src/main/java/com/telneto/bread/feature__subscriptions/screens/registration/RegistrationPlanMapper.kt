package com.telneto.bread.feature__subscriptions.screens.registration

import com.telneto.bread.common.models.SubscriptionProgramDetail.ProgramOption
import com.telneto.bread.common.models.subscriptions.TermOption

/** A registration plan row's selection: hands the chosen term and its program option's id to [viewModel]. */
class RegistrationPlanMapper(private val viewModel: SubscriptionRegistrationViewModel) : (Boolean, TermOption, ProgramOption) -> Unit {
    override fun invoke(forceSelection: Boolean, termOption: TermOption, programOption: ProgramOption) =
        viewModel.onProgramOptionSelect(forceSelection, termOption, programOption.programOptionId)
}
