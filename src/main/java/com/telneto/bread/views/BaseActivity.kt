/*
 * Shared activity base that registers every subclass with the account hub during onCreate. It also
 * offers an optional header helper hook and a static helper that chooses and starts the sign-in or
 * sign-up screen.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.account.views.RegistrationActivity
import com.telneto.bread.account.views.SignUpActivity
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.HeaderHelper
import com.telneto.bread.network.utils.isNewRegistrationEnabled
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubUtils

abstract class BaseActivity: BaseOmniActivity() {

    /**
     * Subclasses override this to supply a helper; the base returns null, so callers have to
     * handle its absence.
     */
    open fun getHeaderHelper(): HeaderHelper? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the hub registration happens only once the base
        // activity is set up.
        AccountHubUtils.register(this, AccountHubCallback(this, 2))
    }

    companion object {
        /**
         * Opens sign-in when [signIn] is true, else sign-up (the new registration screen where the
         * global config enables it). A null activity opens nothing.
         */
        @JvmStatic
        fun launchAuth(activity: Activity?, signIn: Boolean) {
            if (activity == null) return
            val target = when {
                signIn -> SignInActivityK::class.java
                (activity as? BaseOmniActivity)?.globalConfigModel?.isNewRegistrationEnabled() == true ->
                    RegistrationActivity::class.java
                else -> SignUpActivity::class.java
            }
            activity.startActivity(Intent(activity, target))
        }
    }
}
