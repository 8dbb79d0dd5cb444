package com.telneto.bread.common.extensions

import java.io.Serializable

/**
 * A class to represent a string resource in a Context.
 */
class StringResource : Serializable {
    /**
     * Text constructors leave resId at -1 and resource constructors leave string empty, so either
     * field can show which form was used.
     */
    var string: String = ""
    /**
     * Only the four-argument constructor sets quantity; every other form keeps -1.
     */
    var quantity: Int = -1
    var resId = -1
    var args: Array<out Any> = arrayOf()
    val noResourceId = -1

    constructor(string: String?) {
        this.string = string ?: ""
    }

    constructor(string: String?, vararg args: Any) {
        this.string = string ?: ""
        this.args = args
    }

    constructor(integer: Int?, vararg args: Any) {
        this.resId = integer ?: noResourceId
        this.args = args
    }

    constructor(boolean: Boolean, integer: Int?, quantity: Int, vararg args: Any) {
        this.resId = integer ?: noResourceId
        this.quantity = quantity
        this.args = args
    }

    companion object {
        /** The stability flags compiled composables pass for this class. */
        @JvmField
        val `$stable`: Int = 0
    }
}
