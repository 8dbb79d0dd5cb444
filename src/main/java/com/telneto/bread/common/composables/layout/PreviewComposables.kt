package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.t

object PreviewComposables {
    object PreviewScaffoldContent {
        @Composable
        operator fun f0_2.invoke(){}
    }

    object PreviewLayoutContent {
        @Composable
        operator fun invoke(){
            t()
        }
    }

    /**
     * Wraps PreviewLayoutContent as a plain composable lambda.
     */
    val PreviewContent: @Composable () -> Unit = { PreviewLayoutContent() }
}
