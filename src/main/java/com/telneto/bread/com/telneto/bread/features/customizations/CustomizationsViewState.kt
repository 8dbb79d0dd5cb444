package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.runtime.h2_2
import androidx.compose.runtime.MutableState
import com.telneto.bread.account.features.signin.SignInLambdaDispatch
import androidx.compose.ui.text.AnnotatedString as PriceText
import app.orderui.ComposeUtils
import kotlin.collections.emptyList
import kotlin.collections.emptyMap

/**
 * State of the customizations screen.
 */
internal data class CustomizationsViewState(
    val productTitle: String = "",
    val priceAndCalories: PriceText? = null,
    val activeTabIndex: h2_2 = h2_2(0),
    val selectedIngredientIndex: MutableState<Int> = h2_2(0),
    val onModifierGroupTabTap: SignInLambdaDispatch = SignInLambdaDispatch(id = 18),
    val customizationsData: MutableState<Map<ModifierGroupView, List<ModifierItemView>>> = ComposeUtils.createState(value = emptyMap()),
    val includedIngredients: MutableState<List<String>> = ComposeUtils.createState(value = emptyList<String>()),
    val areCustomizationsValid: MutableState<Boolean> = ComposeUtils.createState(value = true),
    var startIndexOfIncludedIngredientsRow: MutableState<Int> = h2_2(0),
)
