/*
 * Deletes a campus card by token for the signed-in customer. Both the card service and AuthManager
 * are taken from one app component in init. call() reads the customer id from the account store
 * when it runs, not at construction.
 */
package com.telneto.bread.network.fetchtasks

import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import app.injection.AppGlobals
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CampusCardService
import javax.inject.Inject

// used to delete a campus card
class DeleteCampusCardTask(private val token: String?) : RetrofitCallback<Void>() {
  @Inject
  lateinit var campusCardService: CampusCardService

  @Inject
  lateinit var telnetoAccountManager: AuthManager

  init {
    // inject dependencies from the app component
    val component: DaggerAppComponent = AppGlobals.appComponent
    DeleteCampusCardTask_MembersInjector.injectCampusCardService(
      this,
      component.campusCardServiceProvider.get(),
    )
    DeleteCampusCardTask_MembersInjector.injectTelnetoAccountManager(
      this,
      component.authManagerProvider.get(),
    )
  }

  fun call() {
    execute(
      campusCardService.deleteCampusCard(
        telnetoAccountManager.accountStore.customerId() ?: "",
        token,
      )
    )
  }
}
