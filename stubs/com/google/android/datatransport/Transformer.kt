// Stands in for Google's datatransport Transformer: apply_2 turns an event into what is sent.
package com.google.android.datatransport

/** Turns a [T] into a [U]. */
interface Transformer<T, U> {
    fun apply_2(value: T?): U?
}
