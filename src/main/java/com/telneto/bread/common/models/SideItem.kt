/*
 * Models one side dish as a row that ORMLite stores in side_items and Gson fills from JSON, with
 * each field annotated for both. Nutrients and allergen groups are foreign collections whose rows
 * point back at this item. Calories and allergens are read through those collections, and calories
 * fall back to the stored number. The parent links tie a side to the customization, combo
 * component or sides group it was loaded from. The parent-sides helpers need that link to be set
 * before they are called.
 */
package com.telneto.bread.common.models

import com.google.common.base.Objects
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import java.math.BigDecimal
import sorting.SortWeighted

@DatabaseTable(tableName = "side_items")
class SideItem : Serializable, SortWeighted, VisibleItems {
  object Columns {
    const val CAFE_ID = "CAFE_ID"
    const val PRODUCT_ID = "PRODUCT_ID"
    const val SORT_WEIGHT = "SORT_WEIGHT"
  }

  constructor()

  /**
   * Both itemId and calories must be non-null, or the !! throws. All other fields keep their
   * defaults, so id stays 0 until ORMLite assigns one on insert.
   */
  constructor(name: String?, itemId: Long?, calories: Double?, price: BigDecimal?) {
    this.name = name
    this.itemId = itemId!!
    this.calories = calories!!
    this.price = price
  }

  @SerializedName("id")
  @DatabaseField(generatedId = true)
  private var id: Long = 0

  @SerializedName("cafeId")
  @DatabaseField(columnName = Columns.CAFE_ID, index = true)
  var cafeId: Long = 0

  @SerializedName("productId")
  @DatabaseField(columnName = Columns.PRODUCT_ID)
  var productId: Long = 0

  @SerializedName("itemId")
  @DatabaseField
  override var itemId: Long = 0

  @SerializedName("isNoSideOption")
  @DatabaseField
  var isNoSideOption = false

  @SerializedName("price")
  @DatabaseField
  var price: BigDecimal? = null

  @SerializedName("sortWeight")
  @DatabaseField(columnName = Columns.SORT_WEIGHT)
  override var sortWeight = 0

  @SerializedName("imgKeyActPal")
  @DatabaseField
  var imgKeyActPal: String? = null

  @SerializedName("imgKey")
  @DatabaseField
  var imgKey: String? = null

  /**
   * getCalories() falls back to this field when no nutrient value is available. It is also stored
   * and compared in equals/hashCode.
   */
  @SerializedName("calories")
  @DatabaseField
  private var calories = 0.0

  @SerializedName("i18nName")
  @DatabaseField
  var name: String? = null

  /**
   * The renamed JVM accessors stop this property's getter and setter from clashing with
   * getNutrients() below. The collection is loaded eagerly, so getCalories can read the first
   * nutrient without another query.
   */
  @SerializedName("nutrients")
  @ForeignCollectionField(eager = true, orderAscending = true)
  @get:JvmName("getNutrientsRaw") @set:JvmName("setNutrientsRaw")
  var nutrients: Collection<@JvmSuppressWildcards Nutrient> = ArrayList()

  /**
   * The renamed accessors avoid a clash with getAllergens(). The collection is not eager, so
   * ORMLite loads the groups when it is iterated.
   */
  @SerializedName("allergens")
  @ForeignCollectionField(eager = false)
  @get:JvmName("getAllergensRaw") @set:JvmName("setAllergensRaw")
  var allergens: MutableCollection<SideItemAllergens> = ArrayList()

  @SerializedName("parentCustomizationInformation")
  @DatabaseField(canBeNull = true, foreign = true)
  var parentCustomizationInformation: CustomizationInformation? = null

  @SerializedName("parentComboInformation")
  @DatabaseField(canBeNull = true, foreign = true)
  var parentComboInformation: ComboV2.Component? = null

  @SerializedName("parentSides")
  @DatabaseField(canBeNull = true, foreign = true)
  var parentSides: Sides? = null

  @SerializedName("available")
  private var available: ProductAvailability? = null

  var availability: ProductAvailability?
    get() = available
    set(value) {
      available = value
    }

  override val imageName: String?
    get() = name
  override val imgKeyActPlacard: String?
    get() = imgKey

  /**
   * Each allergen group gives its contains, mayContain and equipment entries in that order, and
   * the results are flattened into one list. Entries without an allergenId or i18nName are
   * dropped, and duplicates are kept. Example: one group with three entries, one of them missing
   * its name, plus a group with one complete entry gives three results.
   */
  override fun getItemAllergens(): List<SimplifiedAllergen> {
    val allergens: MutableList<List<SimplifiedAllergen>> = ArrayList()
    for (sideAllergens in this.allergens) {
      val simplified: List<SimplifiedAllergen> =
        sideAllergens.allergens
          .map { allergen ->
            if (allergen.allergenId == null || allergen.i18nName == null) {
              null
            } else {
              SimplifiedAllergen(allergen.allergenId, allergen.i18nName)
            }
          }
          .filterNotNull()

      allergens.add(simplified)
    }

    return allergens.flatten()
  }

  override fun getCalories(): Double {
    // Returns the stored calories when there are no nutrients or the first one has a null value.
    val nutrient = nutrients.firstOrNull()
    return nutrient?.value ?: calories
  }

  /**
   * Compared by value, so a price of 0 or 0.00 is free. A null price is not free.
   */
  val isFree: Boolean
    get() = price?.compareTo(BigDecimal.ZERO) == 0

  fun addAllergen(allergens: SideItemAllergens) {
    this.allergens.add(allergens)
  }

  /**
   * Returns a copy, so changing it does not change the stored groups. Use addAllergen to add a
   * group.
   */
  fun getAllergens(): List<SideItemAllergens> {
    return ArrayList(allergens)
  }

  val isAvailable: Boolean
    get() = ProductAvailability.AVAILABLE == available

  fun setCalories(calories: Double) {
    this.calories = calories
  }

  fun getNutrients(): List<Nutrient> {
    return ArrayList(nutrients)
  }

  /**
   * Stores the given list itself, so its first element becomes the value getCalories reads.
   */
  fun setNutrient(nutrients: List<Nutrient>) {
    this.nutrients = nutrients
  }

  // If sides was loaded from parent then use this method to get default side
  fun getDefaultSideFromParentSides(): SideItem? {
    return parentSides!!.defaultSide
  }

  /**
   * Like the method above, this needs parentSides to be set. It returns true when that group's
   * default id equals this item's itemId.
   */
  fun isDefaultSideFromParentSides(): Boolean {
    return parentSides!!.defaultSideId == itemId
  }

  /**
   * Compares the stored fields, parent links, nutrients and availability, but not the allergen
   * groups. Calories are compared with compareTo, so two NaN values count as equal.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o == null || javaClass != o.javaClass) return false
    val sideItem = o as SideItem
    if (id != sideItem.id) return false
    if (cafeId != sideItem.cafeId) return false
    if (productId != sideItem.productId) return false
    if (itemId != sideItem.itemId) return false
    if (isNoSideOption != sideItem.isNoSideOption) return false
    if (sortWeight != sideItem.sortWeight) return false
    if (sideItem.calories.compareTo(calories) != 0) return false
    if (if (price != null) price != sideItem.price else sideItem.price != null) return false
    if (if (imgKeyActPal != null) imgKeyActPal != sideItem.imgKeyActPal else sideItem.imgKeyActPal != null)
      return false
    if (if (imgKey != null) imgKey != sideItem.imgKey else sideItem.imgKey != null) return false
    if (if (name != null) name != sideItem.name else sideItem.name != null) return false
    if (if (nutrients != null) nutrients != sideItem.nutrients else sideItem.nutrients != null)
      return false
    if (if (parentCustomizationInformation != null) parentCustomizationInformation != sideItem.parentCustomizationInformation else sideItem.parentCustomizationInformation != null)
      return false
    if (if (parentComboInformation != null) parentComboInformation != sideItem.parentComboInformation else sideItem.parentComboInformation != null)
      return false
    if (if (parentSides != null) parentSides != sideItem.parentSides else sideItem.parentSides != null)
      return false
    return available == sideItem.available
  }

  /**
   * Hashes the same fields that equals compares, so equal items get equal hashes.
   */
  override fun hashCode(): Int {
    return Objects.hashCode(
      id,
      cafeId,
      productId,
      itemId,
      isNoSideOption,
      price,
      sortWeight,
      imgKeyActPal,
      imgKey,
      calories,
      name,
      nutrients,
      parentCustomizationInformation,
      parentComboInformation,
      parentSides,
      available
    )
  }

  override fun toString(): String {
    return "SideItem{" +
      "id=" +
      id +
      ", cafeId=" +
      cafeId +
      ", productId=" +
      productId +
      ", itemId=" +
      itemId +
      ", isNoSideOption=" +
      isNoSideOption +
      ", price=" +
      price +
      ", sortWeight=" +
      sortWeight +
      ", imgKeyActPal='" +
      imgKeyActPal +
      '\'' +
      ", imgKey='" +
      imgKey +
      '\'' +
      ", calories=" +
      calories +
      ", name='" +
      name +
      '\'' +
      ", nutrients=" +
      nutrients +
      ", parentCustomizationInformation=" +
      parentCustomizationInformation +
      ", parentComboInformation=" +
      parentComboInformation +
      ", parentSides=" +
      parentSides +
      ", available=" +
      available +
      '}'
  }
}
