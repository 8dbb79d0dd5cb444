package com.telneto.bread.views.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.challenge.ImageContent
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.NavBarAction
import com.telneto.bread.common.composables.layout.NavBarTitle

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
    /** The title of a nav bar's row ([NavBarTitle]) in compiled form: [titleContent] or [text], read as [adaText]. */
    @JvmStatic
    fun NavRowTitle(
        scope: androidx.compose.foundation.layout.RowScope,
        titleContent: (() -> Unit)?,
        text: String,
        adaText: String,
        theme: com.telneto.bread.common.composables.layout.CafeColorStyle,
        composer: Composer?,
        changed: Int,
    ) {
        with(scope) { NavBarTitle(titleContent, text, adaText, theme) }
    }

    /** [com.telneto.bread.common.composables.layout.CloseNavBar] in compiled form; bits of [defaults] keep the defaults. */
    @JvmStatic
    fun CloseNavBar(
        text: String,
        onClose: Function0<*>,
        icon: Int?,
        testTag: String?,
        actionAtEnd: Boolean,
        accentStyle: Boolean,
        hideDivider: Boolean,
        theme: com.telneto.bread.common.composables.layout.CafeColorStyle,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) = com.telneto.bread.common.composables.layout.CloseNavBar(
        text, { onClose.invoke() }, icon, testTag ?: "navbar", actionAtEnd, accentStyle,
        hideDivider || defaults and 64 != 0, theme
    )

    /**
     * [com.telneto.bread.common.composables.layout.TitleNavBar] in compiled form: the bar reading [text] in [theme],
     * the back action ([onBack]) and [action] in it, then [content] below it.
     */
    @JvmStatic
    fun TitleNavBar(
        text: String,
        modifier: androidx.compose.ui.Modifier?,
        onBack: (() -> Unit)?,
        theme: com.telneto.bread.common.composables.layout.CafeColorStyle?,
        hideDivider: Boolean,
        action: (() -> Unit)?,
        content: (() -> Unit)?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) {
        com.telneto.bread.common.composables.layout.TitleNavBar(
            text, theme ?: com.telneto.bread.common.composables.layout.CafeColorStyle.White, hideDivider
        )
        if (onBack != null) NavBarAction(onClick = onBack, icon = R.drawable.back_dark)
        action?.invoke()
        content?.invoke()
    }

    /** [com.telneto.bread.common.composables.layout.BackNavBar] in compiled form. */
    @JvmStatic
    fun BackNavBar(text: String, onBack: Function0<*>, actions: (() -> Unit)?, composer: Composer?, changed: Int, defaults: Int) =
        com.telneto.bread.common.composables.layout.BackNavBar(text, { onBack.invoke() }, { actions?.invoke() })
}
