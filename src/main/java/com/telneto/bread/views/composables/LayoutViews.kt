package com.telneto.bread.views.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.telneto.bread.common.composables.layout.LayoutContent

/** A layout screen's section, as a lazy list's item restart lambda reruns it: its title. */
object LayoutViews {
    @Composable
    @JvmStatic
    fun LayoutSection(content: LayoutContent, composer: Composer?, changed: Int) {
        Text(content.title)
    }
}
