/*
 * Offers a companion function that builds a product map without needing an instance.
 */
package analytics2

import android.text.TextUtils
import com.telneto.bread.common.extensions.wrapWithSemicolons
import javax.inject.Inject

class ProductMapBuilder @Inject constructor(val analytics: AnalyticsTracker) {

    /**
     * Entries with empty values are dropped. For example, an empty productName leaves only the
     * products entry.
     */
    companion object {
        // Product name and product string, without empty values
        fun buildProductMap(productId: Long, productName: String) =
            mapOf(
                "cd.appProductName" to productName,
                "&&.products" to TextUtils.join(",", listOf(productId.toString().wrapWithSemicolons()))
            )
                .filter { it.value.isNotEmpty() }
    }
}
