package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.MerchandiseModals
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.utils.GlobalConfigModel

/**
 * The menu's one-time merchandising modals: picks a configured modal that was not seen yet and
 * shows it with its CTA and dismiss actions.
 */
class MenuMerchandisingModalHelper(
    val globalConfig: GlobalConfigModel,
    private val sharedPreferencesUtil: SharedPreferencesHelper,
) {
    /** The configured modal, or null once its message id is in the seen set. */
    fun resolveModal(data: MerchandiseModals.Data): MerchandiseModals.Data? {
        val messageId = data.messageId
        val seen = sharedPreferencesUtil.getStringSet("SEEN_MERCHANDISED_MODALS")
        return if (messageId != null && seen.contains(messageId)) null else data
    }

    fun showModal(modal: MerchandiseModals.Data, onCta: () -> Any?, onDismiss: () -> Any?) {
        ModalController.show(
            ModalData(
                titleImage = modal.imageData,
                title = StringResource(modal.titleText.orEmpty()),
                description = modal.descriptionText?.let { PlainText(StringResource(it)) },
                acceptButton = Action(StringResource(modal.ctaText.orEmpty()), action = { onCta() }),
                cancelButton = Action(StringResource(modal.dismissText.orEmpty()), action = { onDismiss() }),
            )
        )
    }
}
