/*
 * Holds a signup view model and cafe search parameters, and on invocation returns the raw Retrofit
 * search response from the cafe service.
 */
package com.telneto.bread.account.models

import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.SearchCafesResponse
import retrofit2.Response

class SearchCafesLambda(private val viewModel: SignupViewModel,
                        private val params: CafeSearchParameters) {

    suspend operator fun invoke(): Response<SearchCafesResponse> {
        return viewModel.cafeService.searchCafesAsync(params)
    }
}
