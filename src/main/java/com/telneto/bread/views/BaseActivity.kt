package com.telneto.bread.views

import android.os.Bundle
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.HeaderHelper
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubUtils

abstract class BaseActivity: BaseOmniActivity() {

    /**
     * Null unless a subclass overrides it; callers must handle null.
     */
    open fun getHeaderHelper(): HeaderHelper? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountHubUtils.register(this, AccountHubCallback(this, 2))
    }
}
