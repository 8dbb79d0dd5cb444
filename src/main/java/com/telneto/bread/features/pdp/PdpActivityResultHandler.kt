/*
 * Takes the results of activities that the product detail screen launches and writes them back
 * into the view model, and the id given at construction picks which kind of result this instance
 * expects. Id 0 takes a returned Favorite. Id 1 takes the customizer's components and customized
 * flag. Any other id takes the prepared-for and special-instructions bundle. Each branch changes
 * the model that getPlacardDetailsModel returns and then signals observers through the view
 * model's events. The special-instructions branch reads the same bundle key that PdpClickListener2
 * uses when it opens SpecialInstructionsActivity.
 */
package com.telneto.bread.features.pdp

import android.app.Activity
import com.telneto.bread.common.models.ProductComponentPersist
import android.text.TextUtils
import app.location.SnackbarStyle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Favorite
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.utils.emitSignal

class PdpActivityResultHandler(val viewModel: PlacardDetailsViewModel, val id: Int) : ActivityResultCallback<ActivityResult?> {
    /**
     * A null result or any result code other than RESULT_OK leaves the model unchanged in every
     * branch. The one exception is id 1, which still marks the customizer as closed.
     */
    override fun onActivityResult(result: ActivityResult?) {
        when (this.id) {
            0 -> {
                result?.let {
                    if(it.resultCode == Activity.RESULT_OK) {
                        val intent = it.data
                        intent?.let { data ->
                            val favorite = data.getParcelableExtra<Favorite>("FAVORITE")
                            // A successful result that carries no Favorite counts as a failed
                            // save, so a dark snackbar with the favorites error is shown instead.
                            if (favorite != null) {
                                // The new id is stored before sideItemEvent fires, so observers
                                // read the updated sideItemId.
                                viewModel.getPlacardDetailsModel().sideItemId = favorite.favoriteId
                                emitSignal(viewModel.sideItemEvent)
                                viewModel.setPlacardSource(PlacardSource.FAVORITE)
                            } else {
                                val snackbarColor = SnackbarStyle.DARK
                                viewModel.snackbarEvent.value =
                                    Pair(
                                        snackbarColor,
                                        StringResource(R.string.add_favorites_error)
                                    )
                            }
                        }
                    }
                }
            }
            1 -> {
                // This is cleared before the result is checked, so a cancelled or failed
                // customizer also counts as closed.
                viewModel.isCustomizerOpen.value = false
                result?.let {
                    if(it.resultCode == Activity.RESULT_OK) {
                        val intent = it.data
                        intent?.let { data ->
                            val components = data.getParcelableArrayListExtra<ProductComponentPersist>("PRODUCT_COMPONENTS")
                            // A missing flag defaults to false, and that false is still written to
                            // preferences on the next line.
                            val isCustomized = data.getBooleanExtra("PRODUCT_IS_CUSTOMIED", false)

                            viewModel.comboItemHelper.preferences.edit().putBoolean("is_product_customizes", isCustomized).apply()
                            // This is assigned even when the extra is absent, so a null result
                            // clears any earlier pending components.
                            viewModel.getPlacardDetailsModel().pendingProductComponents = components
                            components?.let {
                                val model = viewModel.getPlacardDetailsModel()
                                // The components are applied only when the model has a
                                // componentResolver. Without one they are only kept as pending.
                                model.componentResolver?.let { mapper ->
                                    model.applyComponents(mapper.fromPersistedComponents(components))
                                }
                            }
                            // This fires for every OK result that has data, whether or not
                            // components came back.
                            emitSignal(viewModel.countEvent)
                        }
                    }
                }
            }
            else -> when {
                result != null && result.resultCode == Activity.RESULT_OK -> {
                    val intent = result.data
                    val bundle = intent?.getBundleExtra("SPECIAL_INSTRUCTIONS_BUNDLE")
                    if (bundle != null) {
                        val preparedFor = bundle.getString("PREPARED_FOR")
                        // A missing or empty value is stored as null, so a cleared field removes
                        // the earlier text.
                        viewModel.getPlacardDetailsModel().preparedFor = if (TextUtils.isEmpty(preparedFor)) null else preparedFor
                        val specialInstructions = bundle.getString("SPECIAL_INSTRUCTIONS")
                        viewModel.getPlacardDetailsModel().specialInstructions = if (TextUtils.isEmpty(specialInstructions)) null else specialInstructions
                        viewModel.getPlacardDetailsModel().preparedFor = if (TextUtils.isEmpty(viewModel.getPlacardDetailsModel().preparedFor)) null else viewModel.getPlacardDetailsModel().preparedFor
                        viewModel.getPlacardDetailsModel().specialInstructions = if (TextUtils.isEmpty(viewModel.getPlacardDetailsModel().specialInstructions)) null else viewModel.getPlacardDetailsModel().specialInstructions
                        // This is set only when the instructions bundle came back. A result
                        // without the bundle leaves the flag as it was.
                        viewModel.isNutritionLoading = true
                    }
                }
            }
        }
    }
}
