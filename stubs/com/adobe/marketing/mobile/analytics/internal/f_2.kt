// Stands in for an Adobe Analytics task under its shrunk name f_2: invoke runs it.
package com.adobe.marketing.mobile.analytics.internal

fun interface f_2 {
    fun invoke()
}
