/*
 * Submits a new password together with a URL token, expecting no response body. The authentication
 * service is injected in init so call() can run at once; both arguments may be null and are passed
 * through unchanged.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.NewPasswordRequest
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AuthenticationService

import app.di2.AppComponent
import app.di3.ComponentHolder

import javax.inject.Inject

class SetNewPasswordTask(private val urlToken: String?, private val newPasswordRequest: NewPasswordRequest?) :
  RetrofitCallback<Void>() {
  @Inject
  lateinit var authenticationService: AuthenticationService

  init {
    SetNewPasswordTask_MembersInjector.injectAuthenticationService(
      this,
      (ComponentHolder.appComponent as AppComponent).authenticationServiceProvider.get(),
    )
  }

  fun call() {
    val call = authenticationService.setNewPasswordCall(urlToken, newPasswordRequest)
    execute(call)
  }
}
