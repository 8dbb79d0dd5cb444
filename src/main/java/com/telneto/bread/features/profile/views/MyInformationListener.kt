package com.telneto.bread.features.profile.views

import com.telneto.bread.common.models.MyInformationFlowType

/**
 * The host of the my-information edit screens, told when one of its flows saved a change and when
 * a flow is done (its done button, or a step that needs no save).
 */
interface MyInformationListener {
    fun handleFlowSaved(flowType: MyInformationFlowType)
    fun handleFlowDone(flowType: MyInformationFlowType)
}
