package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The personalize screen's quick-shop section: a plain frame that the screen shows (slides in)
 * once a card is chosen.
 */
class QuickShopFrame @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
