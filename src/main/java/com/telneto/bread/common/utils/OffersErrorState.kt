/*
 * Error result state that carries the offers use case result, which may be null; toString prints
 * ErrorState(data=…).
 */
package com.telneto.bread.common.utils

import com.telneto.bread.features.deeplink.offers.usecase.OffersUseCase

data class OffersErrorState(
    val data: OffersUseCase.OffersUseCaseResult?
) : ResultState<Nothing>() {
    override fun toString() = "ErrorState(data=$data)"
}
