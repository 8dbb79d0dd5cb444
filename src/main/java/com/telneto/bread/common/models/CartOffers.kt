package com.telneto.bread.common.models

import android.os.Parcelable
import app.eldavo.EldaVoLandingContent
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

data class CartOffers(
        val categoryLandingPages: List<EldaVoLandingContent>?,
        val pricingRuleMappings: List<PricingRuleMappings>?
) {
    /**
     * These properties sit outside the constructor, so equals, hashCode and copy ignore them. Only
     * code inside CartOffers can assign them.
     */
    var tagIdPrefix: String? = null
        private set
    var applicableCartOfferRules: List<String>? = null
        private set

    interface UIdata {
        val headerSelectedPlural: String?
        val headerSelectedSingular: String?
        val headerQualifyPlural: String?
        val headerQualifySingular: String?
    }

    /**
     * Gson fills nodeRuleCode from the JSON key "ruleCode". This class is open and exposes the
     * four headers through UIdata.
     */
    open class PricingRuleMappings(
            override var headerQualifyPlural: String?,
            override var headerQualifySingular: String?,
            override var headerSelectedPlural: String?,
            override var headerSelectedSingular: String?,
            val offers: List<Offer>? = emptyList(),
            @SerializedName("ruleCode")
            val nodeRuleCode: String? = ""
    ) : UIdata {

        /**
         * Because items and eldaVoIndex are var, an Offer's equals and hashCode change when
         * either is reassigned.
         */
        @Parcelize
        data class Offer(
                val addedSnackBar: String? = "",
                val actionCode: String? = "",
                val offerTitle: String? = "",
                val drawerTitle: String? = "",
                val instructions: String? = "",
                val lostOfferModalMessage: String? = "",
                val lostOfferModalTitle: String? = "",

                var items: List<Item> = arrayListOf(),
                var eldaVoIndex : Int = 0,
                val qualifiedSnackBar: QualifiedSnackbar? = null
        ) : Parcelable {

            @Parcelize
            data class QualifiedSnackbar(
                    val headline: String?,
                    val subCopy: String?
            ) : Parcelable

            /**
             * Every field is nullable, so callers must handle missing prices and ids.
             */
            @Parcelize
            data class Item(
                    var plcId: Long?,
                    var itemId: Long?,
                    var logicalName: String?,
                    var originalPrice: BigDecimal?,
                    var adjPrice: BigDecimal?,
                    var placard: Placard?
            ) : Parcelable
        }
    }
}
