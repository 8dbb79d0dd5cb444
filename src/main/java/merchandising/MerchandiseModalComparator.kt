package merchandising

import com.telneto.bread.common.models.MerchandiseModals

/**
 * Order in which the menu's one-time modals are tried: those without a message id keep their
 * place after the ones that have one, which come in message-id order.
 */
class MerchandiseModalComparator : Comparator<MerchandiseModals.Data> {
    override fun compare(a: MerchandiseModals.Data, b: MerchandiseModals.Data): Int =
        compareValues(a.messageId == null, b.messageId == null).takeIf { it != 0 }
            ?: compareValues(a.messageId, b.messageId)
}
