package com.telneto.bread.common.utils

import com.telneto.bread.features.deeplink.offers.usecase.OffersUseCase

data class OffersErrorState(
    val data: OffersUseCase.OffersUseCaseResult?
) : ResultState() {
    override fun toString() = "ErrorState(data=$data)"
}
