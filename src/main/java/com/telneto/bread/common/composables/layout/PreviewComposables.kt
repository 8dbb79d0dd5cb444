/*
 * Supplies preview content: an empty scaffold slot and a layout content that calls t().
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.t

object PreviewComposables {
    object PreviewScaffoldContent {
        @Composable
        operator fun ColumnScope.invoke(){}
    }

    object PreviewLayoutContent {
        @Composable
        operator fun invoke(){
            t()
        }
    }

    /**
     * Kept as a stored lambda so it can be passed wherever a composable content parameter is
     * expected.
     */
    val PreviewContent: @Composable () -> Unit = { PreviewLayoutContent() }
}
