/*
 * Removes a Facebook association for a billing id, expecting no response body. The social service
 * is injected in init, so call() can run right after construction.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.facebook.DisassociateUserParams
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SocialService

import app.di2.AppComponent
import app.di3.ComponentHolder

import javax.inject.Inject

class FacebookDisassociateTask(
  private val billingId: String?,
  private val disassociateUserParams: DisassociateUserParams?,
) : RetrofitCallback<Void>() {
  @Inject
  lateinit var socialService: SocialService

  init {
    FacebookDisassociateTask_MembersInjector.injectSocialService(
      this,
      (ComponentHolder.appComponent as AppComponent).socialServiceProvider.get(),
    )
  }

  fun call() {
    // Billing id and params are passed through unchecked; either may be null.
    val call = socialService.facebookDisassociate(billingId, disassociateUserParams)
    execute(call)
  }
}
