/*
 * Signs in with Facebook login parameters and types the result as an AuthenticationResponse for
 * the callback base. The social service is injected in init, so call() works right after
 * construction.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.facebook.FacebookLoginParameters
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SocialService

import app.di2.AppComponent
import app.di3.ComponentHolder

import javax.inject.Inject

class FacebookSignInTask(
  private val facebookLoginParameters: FacebookLoginParameters?,
) : RetrofitCallback<AuthenticationResponse>() {
  @Inject
  lateinit var socialService: SocialService

  init {
    FacebookSignInTask_MembersInjector.injectSocialService(
      this,
      (ComponentHolder.appComponent as AppComponent).socialServiceProvider.get(),
    )
  }

  fun call() {
    // Each call() asks the service for a new Call object before executing it.
    val call = socialService.facebookLogin(facebookLoginParameters)
    execute(call)
  }
}
