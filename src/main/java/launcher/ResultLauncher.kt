package launcher

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import app.activityresult.ActivityLauncher
import com.telneto.bread.common.composables.managers.AddFavoriteState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.RetiredProductDetailState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.features.pdp.retiredplacard.NavigationStateHandler

/**
 * Starts the pages a screen's navigation hands it for a result: a [NavigationData], a navigation
 * state holding one (a page, the add-favourite page or a retired product's page), or an [Intent]. The result goes to the callback it was remembered with.
 * Any other navigation state (a product page, a combo's summary, an item's customizations) goes to the product
 * navigation [NavigationStateHandler] (kind 1).
 */
class ResultLauncher(private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    fun launch(context: Context, navigation: Any?) {
        when (navigation) {
            is NavigationData -> launcher.launch(navigation.getIntent(context))
            is NavigationDataState -> launch(context, navigation.data)
            is NavigateToState -> launch(context, navigation.data)
            is AddFavoriteState -> launch(context, navigation.data)
            is RetiredProductDetailState -> launch(context, navigation.navigationData)
            is Intent -> launcher.launch(navigation)
            is SnackbarResult -> NavigationStateHandler(context, ActivityLauncher(launcher::launch), 1)(navigation)
        }
    }
}

/** A [ResultLauncher] for this composition, handing results to [onResult]. */
@Composable
fun rememberResultLauncher(
    contract: ActivityResultContracts.StartActivityForResult,
    onResult: (ActivityResult) -> Unit,
): ResultLauncher = ResultLauncher(rememberLauncherForActivityResult(contract, onResult))
