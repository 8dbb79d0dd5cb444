/*
 * Bundles nine unrelated callbacks into one Function1 whose kind field picks the branch that
 * invoke runs. value and target hold the branch's captured data, and the invoke argument is its
 * input. The branches walk a range of item indices, insert into a list, set progress semantics,
 * emit lazy-list items, center a placeable, build a survey payload, record a height by key and
 * forward short strings. Each branch casts address and target to the types it expects, so a
 * mismatched kind and payload fails with a ClassCastException.
 */
package androidx.compose.foundation.lazy

import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.m1_2
import androidx.compose.foundation.text.c1_2
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.telneto.bread.R
import com.telneto.bread.common.models.SurveyContent
import com.telneto.bread.common.views.survey.SurveyResponse
import com.telneto.bread.common.views.survey.SurveySource
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.LazyItemContent
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.NullResultLambda
import com.telneto.bread.views.orderconfirmation.OrderConfirmationViewModel
import com.telneto.bread.views.mixandmatch.ProductCards
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellItemLookup
import composablelambda.ComposableLambda

public class a0_2 : Function1<Any?, Any?> {
    /**
     * Selects the invoke branch; 0 to 8 have their own branch and any other value falls to the
     * string branch.
     */
    public val kind: Int
    public val value: Int
    public val target: Any?

    public constructor(value: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.target = target
    }

    /**
     * Gives the same object as the other constructor, with target passed first.
     */
    public constructor(target: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
    }

    /**
     * Every branch returns Unit except kind 2, which returns the Boolean from addAll, and kind 7,
     * which returns a map.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(address: Any?): Any {
        when (kind) {
            0 -> {
                val itemScope = address as m1_2
                // Only the a field of the list state is used here, as the fallback count.
                val prefetchState = (target as LazyListState).a
                // The current snapshot, its read observer and j_2.b(snapshot) are passed to j_2.e
                // before either count is read.
                val snapshot = androidx.compose.runtime.snapshots.j_2.a()
                val readObserver = snapshot?.e()
                androidx.compose.runtime.snapshots.j_2.e(
                    snapshot,
                    androidx.compose.runtime.snapshots.j_2.b(snapshot),
                    readObserver
                )
                // A count of -1 from the scope makes the state's count the one used; any other
                // value, including 0, is kept.
                var itemCount = itemScope.a
                if (itemCount == -1) {
                    itemCount = prefetchState.a
                }
                // Indices start at value: with value 5 and a count of 3 the scope receives 5, 6
                // and 7, and a count of 0 or below makes no calls.
                for (i in 0 until itemCount) {
                    itemScope.a(value + i)
                }
                return Unit
            }
            1 -> {
                val itemScope = address as m1_2
                // Same steps as kind 0, with the fallback count taken from a grid state instead of
                // a list state.
                val prefetchState = (target as LazyGridState).a
                val snapshot = androidx.compose.runtime.snapshots.j_2.a()
                val readObserver = snapshot?.e()
                androidx.compose.runtime.snapshots.j_2.e(
                    snapshot,
                    androidx.compose.runtime.snapshots.j_2.b(snapshot),
                    readObserver
                )
                var itemCount = itemScope.a
                if (itemCount == -1) {
                    itemCount = prefetchState.a
                }
                for (i in 0 until itemCount) {
                    itemScope.a(value + i)
                }
                return Unit
            }
            2 -> {
                val list = address as MutableList<Any?>
                val creator: Parcelable.Creator<androidx.compose.runtime.snapshots.SnapshotStateList<Any?>> =
                    androidx.compose.runtime.snapshots.SnapshotStateList.CREATOR
                // Inserts all of target at index value, shifting later elements right; value must
                // lie in 0..size or the list throws IndexOutOfBoundsException.
                return list.addAll(value, target as Collection<Any?>)
            }
            3 -> {
                val semanticsPropertyReceiver = address as SemanticsPropertyReceiver
                val progress = value
                val scoresList = target as List<Int>
                // The last score is the top of the range; an empty list gives 0, so the range
                // becomes 0..0.
                val lastScore = scoresList.lastOrNull() ?: 0
                // Example: value 3 with scores [1, 5, 10] pairs 3f with 0f..10f and sets the text
                // "3 out of 10 points".
                val progressRange = androidx.compose.ui.semantics.j_2(
                    progress.toFloat(),
                    0.0f.rangeTo(lastScore.toFloat())
                )
                semanticsPropertyReceiver.set(androidx.compose.ui.semantics.a0_2.d_4, progressRange)
                val contentDescription = "${progress} out of ${lastScore} points"
                semanticsPropertyReceiver.set(androidx.compose.ui.semantics.a0_2.c_5, contentDescription)
                return Unit
            }
            4 -> {
                val lazyListScope = address as LazyListScope
                val screenState = target as CafeSearchViewState
                val cafes = screenState.cafes
                val contentType = NullResultLambda.INSTANCE
                val itemCount = cafes.size
                // Items get no keys; content types come from c1_2 over the cafe list, and item
                // content from LazyItemContent with the cafes, value, the screen state and
                // selector 0.
                val key = null
                val contentTypeLookup = c1_2(14, contentType, cafes)
                val itemContent = LazyItemContent(cafes, value, screenState, 0)
                // One item is emitted per cafe, so an empty list adds nothing.
                lazyListScope.items(
                    itemCount,
                    key,
                    contentTypeLookup,
                    ComposableLambda(802480018, itemContent, true)
                )
                return Unit
            }
            5 -> {
                val placementScope = address as Placeable.PlacementScope
                val placeable = target as Placeable
                // Centers the placeable in a value-by-value square: value 100 with a 40 by 60
                // placeable gives x 30, y 20. Integer division drops the half pixel on odd
                // differences, and a placeable larger than value gets a negative offset.
                Placeable.PlacementScope.p(
                    (value - placeable.width) / 2,
                    placeable,
                    (value - placeable.height) / 2,
                    placementScope
                )
                return Unit
            }
            6 -> {
                val lazyListScope = address as LazyListScope
                val productCards = target as ProductCards
                val categories = productCards.categories
                val itemCount = categories.size
                val key = null
                // Same item setup as kind 4 but over the product categories, with
                // BakeryUpsellItemLookup giving content types and selector 1 passed to
                // LazyItemContent.
                val contentType = BakeryUpsellItemLookup(categories, 12)
                val itemContent = LazyItemContent(categories, value, productCards, 1)
                lazyListScope.items(
                    itemCount,
                    key,
                    contentType,
                    ComposableLambda(2039820996, itemContent, true)
                )
                return Unit
            }
            7 -> {
                val context = address as Context
                val viewModel = target as OrderConfirmationViewModel
                // Every text comes from the context's string resources, so it follows the
                // context's configuration.
                val headerText: String = context.getString(R.string.survey_card_text)
                val derogatoryNegativeText = context.getString(R.string.survey_card_negative_text) ?: ""
                val derogatoryPositiveText = context.getString(R.string.survey_card_positive_text) ?: ""
                // The negative answer carries checkbox options with empty lists and the contact
                // text; the positive answer below has no checkbox options.
                val derogatoryCheckboxes = SurveyContent.CheckBoxOptions(
                    null,
                    "",
                    emptyList(),
                    context.getString(R.string.contact_us_text_markdown) ?: "",
                    emptyList()
                )
                val derogatoryAssistCheckboxes = context.getString(R.string.survey_prompt_comment_text) ?: ""
                val derogatoryAssistPromptText = context.getString(R.string.survey_comment_placeholder) ?: ""
                val secondaryText = context.getString(R.string.contact_us_text_markdown) ?: ""
                val derogatoryPromptText = context.getString(R.string.survey_prompt_comment_text) ?: ""
                val derogatoryPlaceholderText = context.getString(R.string.survey_comment_placeholder) ?: ""
                val survey = SurveyContent(
                    null,
                    headerText,
                    SurveyContent.Content(
                        derogatoryNegativeText,
                        derogatoryCheckboxes,
                        SurveyContent.Comment(
                            derogatoryAssistCheckboxes,
                            derogatoryAssistPromptText
                        ),
                        secondaryText
                    ),
                    SurveyContent.Content(
                        derogatoryPositiveText,
                        null,
                        SurveyContent.Comment(
                            derogatoryPromptText,
                            derogatoryPlaceholderText
                        ),
                        context.getString(R.string.contact_us_text_markdown) ?: ""
                    )
                )
                // Returns a single-entry map under SURVEY_DATA whose response records the
                // order-confirmation source, value and the view model's order type.
                return mapOf(
                    "SURVEY_DATA" to SurveyResponse(
                        SurveySource.ORDER_CONFIRMATION,
                        value,
                        viewModel.order.orderType,
                        survey
                    )
                )
            }
            8 -> {
                val coordinates = address as n0_2
                val mutableMap = target as androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>
                // The low 32 bits of the packed size hold the height.
                val height = (coordinates.z() and 0xffffffffL).toInt()
                // put replaces any height stored earlier under the same value key, so the map
                // keeps the latest measurement per key.
                mutableMap.put(value, height)
                return Unit
            }
            else -> {
                // Every kind outside 0..8 ends here; the callback runs only when the length is at
                // most value, so with value 10 a 3-character string is forwarded and an
                // 11-character one is dropped.
                val charSequence = address as String
                if (charSequence.length <= value) {
                    (target as Function1<String, Unit>).invoke(charSequence)
                }
                return Unit
            }
        }
    }
}
