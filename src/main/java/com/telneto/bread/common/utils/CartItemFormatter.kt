/*
 * Builds cart-item display text: calorie and side lines from CartItem and OptSet data, ingredient
 * summaries from an item's composition, and a match test between two cart items. Instance methods
 * use the injected Context for strings and CalorieFormatter for numbers, and formatItemNutrition
 * combines formatCalorieText with joinNonEmpty. Companion helpers need only the CartItem:
 * describeIngredients extracts names, then buildCompositionText joins them.
 */
package com.telneto.bread.common.utils

import android.content.Context
import android.text.TextUtils
import com.telneto.bread.R
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.IngredientName
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.OptSet
import java.util.stream.Collectors
import java.util.stream.Stream
import javax.inject.Inject

open class CartItemFormatter @Inject constructor(
		private val context: Context,
		private val cartItemHelper: ItemHelper,
		private val calorieFormatter: CalorieFormatter,
		private val stringUtils: StringUtils2
) {
	/**
	 * If either side is blank, the non-blank one is returned alone, or null when both are blank;
	 * e.g. ("a", "", " ") gives "a" and ("a", "b", " ") gives "a b".
	 */
	fun joinNonEmpty(prefix: String?, suffix: String?, conjunction: String?): String? = when {
		stringUtils.isBlank(prefix) || stringUtils.isBlank(suffix) ->
			if (!stringUtils.isBlank(prefix)) prefix else if (!stringUtils.isBlank(suffix)) suffix else null
		else -> prefix + conjunction + suffix
	}

	/**
	 * With no OptSet, only positive calories are shown, and a calorie value of exactly 0 otherwise
	 * falls back to the OptSet's own calories; an OptSet flagged to ignore nutrition always yields
	 * "".
	 */
	fun formatCalorieText(calories: Double, nutrition: OptSet?): String {
		if (nutrition == null) {
			return if (calories > 0) calorieFormatter.formatCalories(null, calories) else ""
		}
		if (nutrition.isIgnoreNutrition) return ""

		val nutritionCalories = if (calories == 0.0) nutrition.getCalories() else calories
		val hasNutritionRange = nutrition.nutritionRange != null
		val hasCalories = calories >= 0 && !nutrition.isIgnoreNutrition
		val nutrientSuffix = if (nutrition.nutrientSuffix != null) " " + nutrition.nutrientSuffix else ""

		// A nutrition range wins over a single figure; negative calories with no range give an
		// empty string.
		return when {
			hasNutritionRange -> context.getString(R.string.nutrition_range, nutrition.nutritionRange.min, nutrition.nutritionRange.max) + nutrientSuffix
			hasCalories -> calorieFormatter.formatCalories(null, nutritionCalories) + nutrientSuffix
			else -> ""
		}
	}

	/**
	 * The side text is joined to the item's calorie text with one space; a side with no positive
	 * calories uses side_text without a figure.
	 */
	fun formatItemNutrition(item: CartItem, nutrition: OptSet?, appendSeparator: Boolean): String? {
		var nutritionText: String? = formatCalorieText(item.calories, nutrition)

		if (item.sideItem != null) {
			val sideName = item.sideItem!!.name
			val sideCalories = item.sideItem!!.calories
			val sideNutritionText = if (sideCalories > 0) {
				context.getString(R.string.side_and_calorie_text, sideName, calorieFormatter.formatCalories(null, sideCalories))
			} else {
				context.getString(R.string.side_text, sideName)
			}
			nutritionText = joinNonEmpty(nutritionText, sideNutritionText, " ")
		}
		// The separator, two spaces and a middle dot, is added only when there is text before it.
		return if (appendSeparator && !nutritionText.isNullOrEmpty()) {
			"$nutritionText  \u00b7 "
		} else nutritionText
	}

	/**
	 * Returns null without a side item, and the bare side name when its calories are not positive.
	 */
	fun formatSideItem(item: CartItem): String? {
		return if (item.sideItem != null) {
			val sideName = item.sideItem!!.name
			val sideCalories = item.sideItem!!.calories
			if (sideCalories > 0) {
				context.getString(R.string.independent_side_and_calorie_text, sideName, calorieFormatter.formatCalories(null, sideCalories))
			} else {
				sideName
			}
		} else null
	}

	companion object {
		/**
		 * Null or empty childItems means no customizations. A COMBO with exactly three children,
		 * two of them PRODUCT, is checked recursively through its first two children only;
		 * otherwise any child flagged isCustomization counts.
		 */
		fun hasCustomizations(item: CartItem?): Boolean {
			if (item?.childItems.isNullOrEmpty()) return false

			val hasUniqueCombo = item!!.childItems.size == 3
			val productCount = item.childItems.filter { it.type == MenuItemType.PRODUCT }.size == 2
			val isComboCombo = item.type == MenuItemType.COMBO && hasUniqueCombo && productCount

			return if (isComboCombo) {
				hasCustomizations(item!!.childItems[0]) || hasCustomizations(item.childItems[1])
			} else {
				item.childItems.any { it.isCustomization }
			}
		}

		/**
		 * A single entry is returned unchanged; longer lists are comma-joined and
		 * replaceLastSeparator gets " and " when addKeyword is set, else " or ".
		 */
		fun joinWithConjunction(ingredientList: ArrayList<String>, addKeyword: Boolean): String {
			return if (ingredientList.size == 1) ingredientList[0]
			else {
				var ingredientText: String = TextUtils.join(", ", ingredientList).toString()
				ingredientText = StringUtils2().replaceLastSeparator(ingredientText, if (addKeyword) " and " else " or ")
				ingredientText
			}
		}

		/**
		 * Replacements match anywhere in the text and run in order, so "12 fl oz" becomes "12
		 * fluid ounce".
		 */
		fun expandAbbreviations(text: String): String {
			return text.replace("Cal", "calories")
					.replace("fl", "fluid")
					.replace("oz", "ounce")
					.replace("/ ea", "each")
					.replace("/ serving", "per serving")
		}

		fun describeIngredients(item: CartItem): String {
			if (item.composition != null) {
				val original = extractIngredientNames(item.composition.ingredientNames)
				val added = extractIngredientNames(item.composition.ingredientNamesAdded)
				val removed = extractIngredientNames(item.composition.ingredientNamesRemoved)
				val isAssortmentType = MenuItemType.ASSORTMENT == item.type
				return buildCompositionText(isAssortmentType, original, added, removed)
			}
			return ""
		}

		/**
		 * Assortments list original and added names once each and ignore removed names; other
		 * items describe only the changes, never the original list.
		 */
		fun buildCompositionText(
				isAssortmentType: Boolean,
				original: ArrayList<String>,
				added: ArrayList<String>,
				removed: ArrayList<String>): String {
			var compositionText = ""
			if (isAssortmentType) {
				compositionText = Stream.concat(original.stream(), added.stream())
						.distinct()
						.map { expandAbbreviations(it) }
						.collect(Collectors.joining(", "))
				return StringUtils2().replaceLastSeparator(compositionText, "")
			}

			// Example: removed [A, B] and added [C] give "No " plus the joined A/B text plus ",
			// with C."; only additions give "With C."; no changes give "".
			if (!removed.isEmpty())
				compositionText = "No ${joinWithConjunction(removed, false)}"
			if (!added.isEmpty()) {
				compositionText += (if (removed.isEmpty()) "With " else ", with ") + joinWithConjunction(added, true) + "."
				return compositionText
			}
			return compositionText
		}

		fun extractIngredientNames(ingredients: List<IngredientName>?): ArrayList<String> {
			val names: ArrayList<String> = ArrayList()
			ingredients?.forEach { ingredient ->
				if (ingredient.name != null) {
					names.add(ingredient.name.orEmpty())
				}
			}
			return names
		}

		/**
		 * Null on either side, or different itemIds, never match. Two e-gift cards match when
		 * vendorCartItemId or itemDesign agrees; every other pair goes through the field checks
		 * below.
		 */
		fun isSameItem(lhs: CartItem?, rhs: CartItem?): Boolean {
			if (lhs == null || rhs == null || lhs.itemId != rhs.itemId) {
				return false
			}
			val isEgift = lhs.isEGiftCard && rhs.isEGiftCard
			if (isEgift) {
				val sameEgiftCard = lhs.vendorCartItemId == rhs.vendorCartItemId || lhs.itemDesign == rhs.itemDesign
				if(!sameEgiftCard) return false
			} else {
				val isCombo = (lhs.type == MenuItemType.COMBO && rhs.type == MenuItemType.COMBO)
				// Special instructions, and below side and composition, count as equal when either
				// side is null.
				val hasSameSpecialInstructions = if (lhs.specialInstructions == null || rhs.specialInstructions == null)
					true
				else
					lhs.specialInstructions == rhs.specialInstructions
				val hasSamePortion = if (lhs.portion == null || rhs.portion == null)
					true
				else
					lhs.portion == rhs.portion
				// Portion is stricter: exactly one null portion is a mismatch, so both must be
				// null or equal.
				val hasDifferentNulledPortion = (lhs.portion == null && rhs.portion != null) || (rhs.portion == null && lhs.portion != null)
				val isDifferentAllergen = if (lhs.type == MenuItemType.ALLERGEN && rhs.type == MenuItemType.ALLERGEN)
					lhs.name == rhs.name //Only compare name on allergens
				else
					true

				val hasSameDiscounts = lhs.discounts == rhs.discounts

				var hasSameChildItems = false
				// Children are compared pairwise by position with this same method, and differing
				// counts mean no match.
				if (lhs.childItems.size == rhs.childItems.size) {
					hasSameChildItems = true
					for (i in 0 until lhs.childItems.size) {
						if (!isSameItem(lhs.childItems[i], rhs.childItems[i])) {
							hasSameChildItems = false
						}
					}
				}

				if (isCombo) { // Combos do not compare side items, composition or pricing rules
					if (!hasSameSpecialInstructions
							|| !hasSameDiscounts
							|| !hasSameChildItems
							|| !hasSamePortion
							|| hasDifferentNulledPortion
							|| !isDifferentAllergen) {
						return false
					}
				} else {
					val hasSameSide = if (lhs.sideItem == null || rhs.sideItem == null) {
						true
					} else {
						lhs.sideItem == rhs.sideItem

					}
					val hasSameComposition = if (lhs.composition == null || rhs.composition == null) {
						true
					} else {
						lhs.composition == rhs.composition

					}
					// Unlike the other fields, a null pricingRules on either side makes non-combo
					// items differ.
					val hasSamePricingRules = if (lhs.pricingRules == null || rhs.pricingRules == null) {
						false
					} else {
						lhs.pricingRules == rhs.pricingRules
					}
					if (!hasSameSpecialInstructions
							|| !hasSameSide
							|| !hasSamePortion
							|| hasDifferentNulledPortion
							|| !hasSameDiscounts
							|| !hasSameComposition
							|| !hasSameChildItems
							|| !isDifferentAllergen
							|| !hasSamePricingRules) {
						return false
					}
				}
			}
			return true
		}
	}
}
