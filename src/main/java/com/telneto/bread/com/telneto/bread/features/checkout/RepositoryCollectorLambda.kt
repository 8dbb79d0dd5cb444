/*
 * Collects every value of the repository's unusedComponents flow, suspending while the collection
 * runs.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.text.input.internal.a_2

suspend fun RepositoryCollectorLambda(viewModel: CheckoutViewModel2) {
    viewModel.repository.unusedComponents
        .collect(a_2(viewModel, 8))
}
