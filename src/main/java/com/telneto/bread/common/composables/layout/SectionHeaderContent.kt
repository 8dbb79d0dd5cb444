package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.typography.ColorParser

/**
 * A list section's header as lazy-item content in compiled form (scope, composer, flags): the
 * header text in the section-header colour; a null text shows nothing. Kind 2 is the menu search's
 * results header.
 */
class SectionHeaderContent(
    private val text: String?,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                color = ColorParser.sectionHeaderText,
            )
        }
    }
}
