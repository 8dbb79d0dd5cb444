/*
 * Hosts a Compose notification card inside a classic Android view. Setting modalMessage stores the
 * message, copies it into Compose state and shows the card whenever the message is non-null.
 * Content reads that state and hands NotificationCardContainer the visibility flag, the converted
 * card data and two callbacks, and both callbacks only hide the card. The injected fields are
 * filled directly from the app component in init.
 */
package com.telneto.bread.views

import analytics2.LoyaltyAnalytics as DriveThruLoyaltyAnalytics
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.features.home.rewards.NotificationCardContainer
import com.telneto.bread.common.models.ModalMessage
import com.telneto.bread.common.models.NotificationCardData
import com.telneto.bread.common.models.toDomainModel
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.network.utils.GlobalConfigModel
import app.di2.DaggerAppComponent as AppComponentImpl
import javax.inject.Inject

class NotificationCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var driveThruLoyaltyAnalytics: DriveThruLoyaltyAnalytics

    // The listener is not stored; reading it always yields null.
    var listener: Listener?
        get() = null
        set(listener) {
        }

    private val visibleState = mutableStateOf<Boolean>(false)

    private val modalMessageState = mutableStateOf<ModalMessage?>(null)

    /**
     * Setting a non-null message shows the card again even after a dismiss, because visibility is
     * recomputed on each assignment; setting null hides it.
     */
    var modalMessage: ModalMessage? = null
        set(modalMessage) {
            field = modalMessage
            modalMessageState.value = modalMessage
            visibleState.value = modalMessage != null
        }

    private val onDismiss = {
        visibleState.value = false
    }

    /**
     * The tapped card data is ignored, so a tap only hides the card, just as a dismiss does.
     */
    private val onTap = { _: NotificationCardData ->
        visibleState.value = false
    }

    init {
        // The cast to the generated component type throws if the app component is any other type.
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        driveThruLoyaltyAnalytics = appComponent.driveThruLoyaltyAnalytics()
    }

    @Composable
    override fun Content() {
        val visible by visibleState
        NotificationCardContainer(
            isVisible = visible,
            onDismiss = onDismiss,
            onTap = onTap,
            cardData = modalMessageState.value.toDomainModel,
        )
    }

    interface Listener
}
