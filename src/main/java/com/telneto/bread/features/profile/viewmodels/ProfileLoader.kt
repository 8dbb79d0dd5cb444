package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.features.profile.respositories.GetPhoneNumbersLambda
import com.telneto.bread.network.utils.ApiHelper
import app.events2.ListResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class ProfileLoader(private val viewModel: ProfileViewModel) {

    suspend fun run() {
        val repo = viewModel.repo
        // The billing id is read before the flow is built, so it is fetched on the caller's
        // dispatcher rather than on IO.
        val billingId = viewModel.telnetoAccountManager.accountStore.getBillingId().orEmpty()
        val flow = ApiHelper.executeFlow {
            GetPhoneNumbersLambda(repo, billingId)()
        }.flowOn(Dispatchers.IO)
        flow.collect(ResultCollector)
    }

    /**
     * One shared collector: results go out through EnforcerProvider, not the view model.
     * ResultState cases other than success and error post nothing.
     */
    private object ResultCollector : FlowCollector<ResultState<*>> {
        override suspend fun emit(value: ResultState<*>) {
            when (value) {
                is SuccessResult -> {
                    // An empty or missing list is posted as an unsuccessful result
                    if ((value.data as Collection<*>?)?.isNotEmpty() == true) {
                        EnforcerProvider.getInstance().post(ListResult(value.data as List<*>, true))
                    } else {
                        EnforcerProvider.getInstance().post(ListResult(null, false))
                    }
                }
                is ErrorResult -> EnforcerProvider.getInstance().post(value.exception)
                else -> {}
            }
        }
    }
}
