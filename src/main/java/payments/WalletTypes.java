/*
 * Shares one static set whose only element is TipOptionItem.WeChatPay.
 */
package payments;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class WalletTypes {
    public static final Set<TipOptionItem> walletSet = SetsKt.setOf(TipOptionItem.WeChatPay);
}
