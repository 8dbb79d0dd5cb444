package com.telneto.bread.common.models

val Brand.highestCCV: Int
    get() {
        // Throws if cvvLengths is empty and is only correct when the largest length is last.
        return cvvLengths.last()
    }

fun Brand?.isCCVValid(enterdCCV: String?): Boolean {
    // A null brand, a null code or a length outside cvvLengths all give false.
    return this?.cvvLengths?.any { enterdCCV != null && it == enterdCCV.length } ?: false
}
