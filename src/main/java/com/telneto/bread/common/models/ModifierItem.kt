/*
 * ORMLite stores these modifier items in modifier_items, and Gson fills them from JSON through the
 * SerializedName keys. Variants form a lazy foreign collection ordered by SORT_WEIGHT. The
 * default, free, no and regular variant lookups each walk a copied list and return the first
 * match. Most variant accessors need variants to be non-null, or they throw. Two items are equal
 * when they share id and modItemId.
 */
package com.telneto.bread.common.models

import app.sort2.SortWeightComparator
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.util.Collections

@DatabaseTable(tableName = "modifier_items")
open class ModifierItem : VisibleItems {
    /**
     * The annotations and any queries share these constants so they name the same columns.
     */
    object Columns {
        const val CAFE_ID: String = "CAFE_ID"
        const val SORT_WEIGHT: String = "SORT_WEIGHT"
    }

    /**
     * ORMLite assigns this value on insert, so it stays 0 until the row is saved.
     */
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private var id: Long = 0

    @SerializedName("cafeId")
    @DatabaseField(columnName = Columns.CAFE_ID, index = true)
    var cafeId: Long = 0

    @SerializedName("defaultQty")
    @DatabaseField
    var defaultQuantity: Int = 0
        private set

    @SerializedName("freeAllowed")
    @DatabaseField
    var freeAllowed: Int = 0
        private set

    @SerializedName("i18nName")
    @DatabaseField
    var name: String? = null
        private set

    @SerializedName("isDefault")
    @DatabaseField
    var isDefault: Boolean = false
        private set

    @SerializedName("maxAllowed")
    @DatabaseField
    var maxAllowed: Int = 0
        private set

    @SerializedName("minAllowed")
    @DatabaseField
    private var minAllowed = 0

    @SerializedName("modItemBasis")
    @DatabaseField
    private var modItemBasis: String? = null

    @SerializedName("modItemId")
    @DatabaseField
    var modItemId: Long = 0
        private set

    @SerializedName("sortWeight")
    @DatabaseField(columnName = Columns.SORT_WEIGHT)
    var sortWeight: Long = 0
        private set

    /**
     * Matched against Variant.itemId in defaultVariant and imageKey.
     */
    @SerializedName("defaultVariant")
    @DatabaseField
    var defaultVariantId: Long = 0
        private set

    /**
     * The auto-refresh loads the group whenever the item is read.
     */
    @SerializedName("parentModifierGroup")
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    var parentModifierGroup: ModifierGroup? = null

    /**
     * The JvmName overrides keep the property accessors from clashing with the getVariants()
     * function below, which returns a List copy.
     */
    @SerializedName("variants")
    @ForeignCollectionField(eager = false, orderAscending = true, orderColumnName = Columns.SORT_WEIGHT)
    @get:JvmName("getVariantsRaw") @set:JvmName("setVariantsRaw")
    var variants: Collection<@JvmSuppressWildcards Variant>? = null

    /**
     * It starts as an empty list, so addAllergen works before anything is loaded.
     */
    @SerializedName("allergens")
    @ForeignCollectionField(eager = false)
    private var allergens: MutableCollection<ModifierItemAllergens?> = ArrayList()

    /**
     * This field has no DatabaseField, so only JSON fills it and it is never persisted.
     */
    @SerializedName("available")
    private var available: ProductAvailability? = null


    fun addAllergen(allergen: ModifierItemAllergens?) {
        allergens.add(allergen)
    }

    /**
     * Items of different runtime classes never compare equal, even if their ids match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ModifierItem
        return id == that.id && modItemId == that.modItemId
    }

    /**
     * Returns a copy, so callers cannot change the stored collection.
     */
    fun getAllergens(): List<ModifierItemAllergens?> {
        return ArrayList<ModifierItemAllergens?>(allergens)
    }

    fun getAvailable(): ProductAvailability? {
        return available
    }

    fun setAvailable(available: ProductAvailability?) {
        this.available = available
    }

    override fun getCalories(): Double {
        return 0.0
    }

    /**
     * Returns the first variant whose itemId equals defaultVariantId; with no match it falls back
     * to regularVariant, and that may be null.
     */
    val defaultVariant: Variant?
        get() {
            Collections.sort<Variant>(ArrayList(variants!!), SortWeightComparator())
            var found: Variant? = null
            for (v in getVariants()) {
                if (v.itemId == defaultVariantId) {
                    found = v
                    break
                }
            }
            return found ?: regularVariant
        }

    val freeVariant: Variant?
        get() {
            for (v in getVariants()) {
                if (v.isVariantTypeFree) {
                    return v
                }
            }
            return null
        }

    override val imageName: String?
        get() = name

    /**
     * Reads the first variant, so it throws when variants is null or empty.
     */
    override val imgKeyActPlacard: String?
        get() = getVariants()[0].imgKeyActPal

    /**
     * Flattens every allergen record into SimplifiedAllergen values and drops entries that lack an
     * id or a name; for example, records holding 3 and 1 entries, where one entry has a null name,
     * give 3 results.
     */
    override fun getItemAllergens(): List<SimplifiedAllergen?> = allergens.flatMap { it: ModifierItemAllergens? ->
        it!!.allergens.mapNotNull { allergen: ModifierItemAllergens.AllergenInfo ->
            val id = allergen.allergenId
            val i18nName = allergen.i18nName
            if (id != null && i18nName != null) {
                SimplifiedAllergen(id, i18nName)
            } else {
                null
            }
        }
    }

    /**
     * Exposes modItemId, not the database id.
     */
    override val itemId: Long
        get() = modItemId

    val noVariant: Variant?
        get() {
            for (v in getVariants()) {
                if (v.isVariantTypeNo) {
                    return v
                }
            }
            return null
        }

    val regularVariant: Variant?
        get() {
            for (v in getVariants()) {
                if (v.isVariantTypeRegular) {
                    return v
                }
            }
            return null
        }

    /**
     * Matches through equals, that is on id and modItemId of the variant's parent item; a null
     * list or no match gives null.
     */
    fun getRootProductComponent(productComponents: List<ProductComponent>?): ProductComponent? {
        if (productComponents != null) {
            for (pc in productComponents) {
                if (pc.variant?.parentModifierItem == this) {
                    return pc
                }
            }
        }
        return null
    }

    fun getVariants(): List<Variant> {
        return ArrayList<Variant>(variants!!)
    }

    /**
     * False when variants is null or holds one entry or none.
     */
    fun hasVariantsForQuantitySelector(): Boolean {
        val variants = this.variants
        return variants != null && variants.size > 1
    }

    /**
     * Folds the 64-bit id into 32 bits by XORing its high half into the low half; it uses only id,
     * which stays consistent with equals.
     */
    override fun hashCode(): Int {
        val result = (id xor (id ushr 32))
        return result.toInt()
    }

    /**
     * Unlike defaultVariant, this has no regular-variant fallback, so it returns null when nothing
     * matches defaultVariantId.
     */
    fun imageKey(): String? {
        if (!variants!!.isEmpty()) {
            for (v in variants!!) {
                if (v.itemId == defaultVariantId) {
                    return v.imageKey
                }
            }
        }
        return null
    }

    /**
     * Needs a parent group, and is true when that group's min and max allowed counts are the same.
     */
    val isCustomizationMaxMinEqual: Boolean
        get() = parentModifierGroup!!.minAllowed == parentModifierGroup!!.maxAllowed

    /**
     * Compares only modItemId, and a null component, variant or parent item gives false.
     */
    fun isInProductComponent(quantSelProdComponent: ProductComponent?): Boolean {
        val variant = quantSelProdComponent?.variant
        return variant != null && variant.parentModifierItem != null && modItemId == variant.parentModifierItem.modItemId
    }

    /**
     * The match is exact and case-sensitive, and a null basis throws.
     */
    val isModItemBasisPrep: Boolean
        get() = modItemBasis!! == "Prep"

    val isModItemBasisQuantity: Boolean
        get() = modItemBasis!! == "Qty"

    /**
     * Also prints the parent group and the variants through their own toString.
     */
    override fun toString(): String {
        return "ModifierItem{" +
                "id=" + id +
                ", cafeId=" + cafeId +
                ", defaultQuantity=" + defaultQuantity +
                ", freeAllowed=" + freeAllowed +
                ", name='" + name + '\'' +
                ", isDefault=" + isDefault +
                ", maxAllowed=" + maxAllowed +
                ", minAllowed=" + minAllowed +
                ", modItemBasis='" + modItemBasis + '\'' +
                ", modItemId=" + modItemId +
                ", sortWeight=" + sortWeight +
                ", defaultVariantId=" + defaultVariantId +
                ", parentModifierGroup=" + parentModifierGroup +
                ", variants=" + variants +
                ", available=" + available +
                '}'
    }
}
