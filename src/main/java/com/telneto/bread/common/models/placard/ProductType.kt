/*
 * Lists the product categories; Gson maps each one to a JSON string identical to its constant
 * name, and it is Serializable for Java serialization.
 */
package com.telneto.bread.common.models.placard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
/**
 * The different types of product.
 */
enum class ProductType : Serializable {
    @SerializedName("BAKED_GOOD")
    BAKED_GOOD,
    @SerializedName("BEVERAGE")
    BEVERAGE,
    @SerializedName("SANDWICH")
    SANDWICH,
    @SerializedName("SALAD")
    SALAD,
    @SerializedName("SOUP")
    SOUP,
    @SerializedName("PASTA")
    PASTA,
    @SerializedName("VALUE_DUET")
    VALUE_DUET,
    @SerializedName("COMBO")
    COMBO
}
