package com.telneto.bread.views.menu.views

import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.models.CyreRixExclusiveData

class SigninDrawerReference(
    private val activity: MenuCategoryActivity
) : (Boolean, Boolean) -> Unit {

    /**
     * p1 is stored as the availability flag; when it is true, the drawer title and override text
     * come from the exclusive config and post-registration is turned off.
     */
    override fun invoke(p1: Boolean, p2: Boolean) {
        activity.getSearchViewModel().availability = p1
        if (p1) {
            val cyreRixExclusiveData: CyreRixExclusiveData? = activity.getSearchViewModel().getGlobalConfig().cyreRixExclusiveData
            val signInDrawerTitle = cyreRixExclusiveData?.signInDrawerTitle
            val headlineText = cyreRixExclusiveData?.headlineText
            activity.signInDrawerTitle = signInDrawerTitle
            activity.priceOverride = headlineText
            BaseLoginActivity.SHOW_POST_REGISTRATION = false
        }
        // This flag is set on every call, before sign-in starts, whatever p1 is.
        activity.getSearchViewModel().sequenceNumbers = true
        BaseLoginActivity.Companion.authenticate(activity, true)
    }
}
