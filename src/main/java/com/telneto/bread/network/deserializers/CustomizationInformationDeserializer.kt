/*
 * Assembles a CustomizationInformation from a JSON object. It reads the required pkid ids directly
 * and hands the sides, each modifier group, the product and the protein upsell to the Gson
 * context, which applies whatever adapters are registered for those types. Only the ids are
 * required; modifiers and modGroups are skipped when absent, and groups are added in array order.
 */
package com.telneto.bread.network.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.ModifierGroup
import com.telneto.bread.common.models.Product
import com.telneto.bread.common.models.ProteinUpsell
import com.telneto.bread.common.models.Sides
import java.lang.reflect.Type
import javax.inject.Inject

class CustomizationInformationDeserializer @Inject constructor() : BaseJsonDeserializer<Any>() {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        val customizationInfo = CustomizationInformation()

        val mainJo: JsonObject = json.getAsJsonObject()

        // Parse ids
        val idsJo: JsonObject = getRequiredJsonObject(mainJo, JsonKeys.IDS)
        // pkid and both ids must be present; otherwise a JsonParseException names the missing key.
        customizationInfo.cafeId = getRequiredLong(idsJo, JsonKeys.CAFE_ID)
        customizationInfo.productId = getRequiredLong(idsJo, JsonKeys.PRODUCT_ID)

        // Parse sides
        val sidesJo = mainJo.getAsJsonObject(JsonKeys.SIDES)
        // When sides is absent, getAsJsonObject returns null and the context returns null for a
        // null element, so the field becomes null. The same holds for product and proteinUpsell
        // below.
        val sides: Sides? = context.deserialize<Sides>(sidesJo, Sides::class.java)
        customizationInfo.sides = sides

        // Parse modifier groups
        val modifiersJo = mainJo.getAsJsonObject(JsonKeys.MODIFIERS)
        if (modifiersJo != null) {
            val modGroups: JsonArray? = modifiersJo.getAsJsonArray(JsonKeys.MOD_GROUPS)
            if (modGroups != null) {
                val count: Int = modGroups.size()
                // Each element must be an object, or getAsJsonObject throws IllegalStateException.
                // A group that deserializes to null is still passed to addModifierGroup.
                for (i in 0..<count) {
                    val modifierGroup: ModifierGroup? =
                        context.deserialize<ModifierGroup>(
                            modGroups.get(i).getAsJsonObject(),
                            ModifierGroup::class.java
                        )
                    customizationInfo.addModifierGroup(modifierGroup)
                }
            }
        }

        // Parse product
        val productJo = mainJo.getAsJsonObject(JsonKeys.PRODUCT)
        val product: Product? = context.deserialize<Product>(productJo, Product::class.java)
        customizationInfo.product = product

        // Parse protein upsell
        val proteinUpsellJe: JsonElement? = mainJo.getAsJsonObject(JsonKeys.PROTEIN_UPSELL)
        val proteinUpsell: ProteinUpsell? =
            context.deserialize<ProteinUpsell>(proteinUpsellJe, ProteinUpsell::class.java)
        customizationInfo.proteinUpsell = proteinUpsell

        return customizationInfo
    }

    /**
     * Member names under the root object, except CAFE_ID and PRODUCT_ID, which are read inside
     * pkid.
     */
    private object JsonKeys {
        const val IDS: String = "pkid"
        const val CAFE_ID: String = "cafeId"
        const val PRODUCT_ID: String = "productId"
        const val SIDES: String = "sides"
        const val MODIFIERS: String = "modifiers"
        const val MOD_GROUPS: String = "modGroups"
        const val PRODUCT: String = "product"
        const val PROTEIN_UPSELL: String = "proteinUpsell"
    }
}
