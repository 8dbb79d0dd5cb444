package com.telneto.bread.com.telneto.bread.features.profile.views

/**
 * The offset a bar slides in from or out to, given its height in pixels: kind 23 (the bottom bar)
 * moves by its whole height, so it enters from and leaves below the screen's edge.
 */
class SlideOffsetLambda(private val kind: Int) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = fullHeight
}
