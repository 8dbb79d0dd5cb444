package com.telneto.bread.views.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.challenge.ImageContent
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.NavBarAction

/** The combo screen's nav bar, as compiled screens call it (`NavBarKt.NavBar`). */
object NavBarKt {
    /**
     * The back action ([onBack]), the step's title ([titleRes]) and the images of the items picked so far (an
     * item not yet picked has none). Compiled form: the composer and flags are not needed.
     */
    @JvmStatic
    fun NavBar(
        onBack: () -> Unit,
        titleRes: Int,
        firstImage: AsyncImageData?,
        secondImage: AsyncImageData?,
        composer: Composer?,
        changed: Int,
    ) = Row {
        NavBarAction(onClick = onBack, icon = R.drawable.back_dark)
        Text(stringResource(titleRes))
        firstImage?.let { ImageContent(it) }
        secondImage?.let { ImageContent(it) }
    }
}
