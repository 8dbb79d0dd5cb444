/*
 * Saves the user's details under the current billing id, or an empty id if there is none. The
 * request runs on IO, and each result goes to ProfileEventHandler with 4.
 */
package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.User
import com.telneto.bread.features.profile.respositories.UpdateUserLambda
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class UpdateUserDetailsLambda(private val viewModel: ProfileViewModel, private val user: User) {
  suspend operator fun invoke() {
    val userId = viewModel.telnetoAccountManager.accountStore.getBillingId().orEmpty()
    val flow = ApiHelper.executeFlow { UpdateUserLambda(viewModel.repo, userId, user)() }
    flow.flowOn(Dispatchers.IO).collect(ProfileEventHandler(viewModel, 4))

  }
}
