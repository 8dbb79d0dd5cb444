/*
 * Associates a Facebook login with a user through the social service, reporting an
 * AuthenticationResponse to the callback base. The service is injected in init, so call() may
 * follow construction directly.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.facebook.AssociateUserParams
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SocialService

import app.di2.AppComponent
import app.di3.ComponentHolder

import javax.inject.Inject

class FacebookAssociateTask(
  private val associateUserParams: AssociateUserParams?,
) : RetrofitCallback<AuthenticationResponse>() {
  @Inject
  lateinit var socialService: SocialService

  init {
    FacebookAssociateTask_MembersInjector.injectSocialService(
      this,
      (ComponentHolder.appComponent as AppComponent).socialServiceProvider.get(),
    )
  }

  fun call() {
    // Null params are passed to the service as they are; no check happens here.
    val call = socialService.facebookAssociate(associateUserParams)
    execute(call)
  }
}
