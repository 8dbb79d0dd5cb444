// Stands in for the Adobe SDK's serial work processor's item handler under its shrunk name j_2: l handles one
// item and answers whether it is done.
package com.adobe.marketing.mobile.util

interface j_2<T> {
    fun l(item: T): Boolean
}
