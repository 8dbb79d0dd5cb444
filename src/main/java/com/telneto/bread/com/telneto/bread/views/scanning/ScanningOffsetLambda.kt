package com.telneto.bread.com.telneto.bread.views.scanning

/**
 * The horizontal offset content slides in from or out to, whatever its own width: kind 1 (the
 * cart's rewards banner) moves by the given [offset], the screen's width, so it enters from and
 * leaves past the screen's edge.
 */
class ScanningOffsetLambda(private val offset: Int, private val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = offset
}
