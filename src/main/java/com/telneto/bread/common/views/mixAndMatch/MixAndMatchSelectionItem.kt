package com.telneto.bread.common.views.mixAndMatch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection

/** A lazy row's item content: the Mix and Match selection at the index, as [SelectionItemContent] draws it. */
class MixAndMatchSelectionItem(
    private val selections: List<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        scope.SelectionItemContent(selections as List<MixAndMatchSelection>, index)
    }
}
