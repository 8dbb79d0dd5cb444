/*
 * Holds cart offer data from the server: landing content plus pricing rule mappings, each carrying
 * header texts and a list of offers whose items are priced entries. Offer, QualifiedSnackbar and
 * Item implement Parcelable by hand: each writeToParcel writes fields in a fixed order, and the
 * matching CREATOR must read them back in exactly that order. An Offer nests its items through
 * writeList/readList and its snackbar through writeValue/readValue, and both reads need a class
 * loader to rebuild the nested objects.
 */
package com.telneto.bread.common.models

import android.os.Parcel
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
     * Readable from anywhere but assignable only inside CartOffers; starts as null.
     */
    var tagIdPrefix: String? = null
        private set
    var applicableCartOfferRules: List<String>? = null
        private set

    /**
     * Header texts come in singular and plural forms for both the selected and the qualify state.
     */
    interface UIdata {
        val headerSelectedPlural: String?
        val headerSelectedSingular: String?
        val headerQualifyPlural: String?
        val headerQualifySingular: String?
    }

    /**
     * Gson fills nodeRuleCode from the JSON key "ruleCode" rather than from the property name.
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

            override fun describeContents() = 0

            /**
             * Order written: the seven strings in constructor order, then items, eldaVoIndex and
             * the snackbar. Changing this order without changing createFromParcel shifts every
             * later field.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                listOf(addedSnackBar, actionCode, offerTitle, drawerTitle, instructions, lostOfferModalMessage,
                    lostOfferModalTitle).forEach(dest::writeString)
                dest.writeList(items)
                dest.writeInt(eldaVoIndex)
                // writeValue stores a type tag before the value, so a null snackbar comes back as
                // null.
                dest.writeValue(qualifiedSnackBar)
            }

            companion object CREATOR : Parcelable.Creator<Offer> {
                override fun createFromParcel(source: Parcel): Offer {
                    val loader = Offer::class.java.classLoader
                    // Index 0 is addedSnackBar and index 6 is lostOfferModalTitle, matching the
                    // listOf order in writeToParcel.
                    val texts = List(7) { source.readString() }
                    // The loader lets readList rebuild each Item from its parcelled form.
                    val items = ArrayList<Item>().also { source.readList(it, loader) }
                    // Kotlin evaluates arguments left to right, so readInt runs before readValue,
                    // the same order in which eldaVoIndex and the snackbar were written.
                    return Offer(texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6],
                        items, source.readInt(), source.readValue(loader) as QualifiedSnackbar?)
                }

                override fun newArray(size: Int) = arrayOfNulls<Offer>(size)
            }

            data class QualifiedSnackbar(
                    val headline: String?,
                    val subCopy: String?
            ) : Parcelable {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(headline)
                    dest.writeString(subCopy)
                }

                companion object CREATOR : Parcelable.Creator<QualifiedSnackbar> {
                    /**
                     * headline is read before subCopy because arguments are evaluated left to
                     * right, which matches the write order.
                     */
                    override fun createFromParcel(source: Parcel) = QualifiedSnackbar(source.readString(), source.readString())
                    override fun newArray(size: Int) = arrayOfNulls<QualifiedSnackbar>(size)
                }
            }

            data class Item(
                    var plcId: Long?,
                    var itemId: Long?,
                    var logicalName: String?,
                    var originalPrice: BigDecimal?,
                    var adjPrice: BigDecimal?,
                    var placard: Placard?
            ) : Parcelable {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // The ids are nullable, so writeValue is used instead of writeLong; its type
                    // tag lets null survive the round trip.
                    dest.writeValue(plcId)
                    dest.writeValue(itemId)
                    dest.writeString(logicalName)
                    dest.writeValue(originalPrice)
                    dest.writeValue(adjPrice)
                    dest.writeValue(placard)
                }

                companion object CREATOR : Parcelable.Creator<Item> {
                    override fun createFromParcel(source: Parcel): Item {
                        val loader = Item::class.java.classLoader
                        // The fields are read in write order, and each readValue result is cast
                        // back to its declared nullable type.
                        return Item(
                            source.readValue(loader) as Long?,
                            source.readValue(loader) as Long?,
                            source.readString(),
                            source.readValue(loader) as BigDecimal?,
                            source.readValue(loader) as BigDecimal?,
                            source.readValue(loader) as Placard?
                        )
                    }

                    override fun newArray(size: Int) = arrayOfNulls<Item>(size)
                }
            }
        }
    }
}
