package com.telneto.bread.views.menu.views

import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.models.CyreRixExclusiveData

class SigninDrawerReference(
    private val activity: MenuCategoryActivity
) : (Boolean, Boolean) -> Unit {

    /**
     * p1 is stored as the search's active flag; when it is true, the drawer title and headline text
     * come from the exclusive config and post-registration is turned off.
     */
    override fun invoke(p1: Boolean, p2: Boolean) {
        activity.searchViewModel.searchActive = p1
        if (p1) {
            val cyreRixExclusiveData: CyreRixExclusiveData? = activity.searchViewModel.globalConfigModel.cyreRixExclusiveData
            val signInDrawerTitle = cyreRixExclusiveData?.signInDrawerTitle
            val headlineText = cyreRixExclusiveData?.headlineText
            activity.signInEmail = signInDrawerTitle
            activity.signInPassword = headlineText
            BaseLoginActivity.showPostRegistration = false
        }
        // Search owns this sign-in: set on every call, before sign-in starts, whatever p1 is.
        activity.searchViewModel.pendingAccountAction = true
        BaseLoginActivity.Companion.authenticate(activity, true)
    }
}
