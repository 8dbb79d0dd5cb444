/*
 * Wraps a label and a list of button data as a (Composer, Int) -> Unit content function, and which
 * constructor built it decides what gets drawn.
 */
package com.telneto.bread.com.telneto.bread.features.profile.views

import androidx.compose.runtime.Composer
import coil.util.w
import ej.e0

class ButtonDataContent: (Composer, Int)->Unit {
    private val label: String
    private val buttonData: List<*>
    private val selector: Int
    /**
     * Both constructors take the same parameter types, so only their order tells them apart: label
     * first gives selector 0, which draws BenefitsList.
     */
    constructor(label: String, buttonData: List<*>, key: Int) {
        this.label = label
        this.buttonData = buttonData
        this.selector = 0
    }

    /**
     * List first gives selector 1, so invoke takes the else branch and calls w.
     */
    constructor(buttonData: List<*>, label: String, key: Int) {
        this.label = label
        this.buttonData = buttonData
        this.selector = 1
    }

    override fun invoke(p1: Composer, p2: Int) {
        when(selector) {
            0 -> {
                TerminateAccountViews.BenefitsList(e0(65), p1, label, buttonData)
            }
            else -> {
                w(e0(9), p1, label, buttonData)
            }
        }
    }
}
