package com.telneto.bread.account.features.signin

import androidx.compose.foundation.text.input.internal.a_2
import com.telneto.bread.network.repositories.CheckUsername
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

    /**
     * Clears all text fields, then checks the email from the current state with CheckUsername on
     * the IO dispatcher. Results go to a collector built from this view model, and the call
     * suspends until the flow completes.
     */
    internal suspend fun SignInViewModel.signInCoroutine() {
        sendEvent(ClearAllTextFieldAction(true))
        val repo = this.oneTimePasscodeRepo
        val string = stateFlow.value.email
        ApiHelper.executeFlow(block = CheckUsername(repo, string, null)).flowOn(Dispatchers.IO).collect(a_2(this@signInCoroutine, 7))
    }
