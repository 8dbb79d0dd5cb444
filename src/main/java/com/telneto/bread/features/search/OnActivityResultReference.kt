package com.telneto.bread.features.search

import androidx.activity.result.ActivityResult
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to MenuSearchViewModel::onActivityResult
class OnActivityResultReference(viewModel: Any?) : FunctionReferenceImpl(
    1,
    viewModel,
    MenuSearchViewModel::class.java,
    "onActivityResult",
    "onActivityResult(Landroidx/activity/result/ActivityResult;)V",
    0
), (ActivityResult?) -> Unit {

    override fun invoke(result: ActivityResult?) {
        val viewModel = receiver as MenuSearchViewModel
        // Any other result code is ignored, and so is a null result because the safe call never
        // matches.
        if (result?.resultCode == 33390) {
            viewModel.activityResultHandler.handle(MenuSearchAction(viewModel, 1))
        }
    }
}
