package com.telneto.bread.common.models

/**
 * A payment card's network, told from the number's leading digits, with the number and security
 * code lengths it allows. The first four letters of a name are the card type the payment service
 * takes (VISA, AMEX, MAST, DISC, AAFE).
 */
enum class Brand(
    private val prefixes: List<String>,
    val minLength: Int,
    val maxLength: Int,
    /** Allowed security code lengths, shortest first. */
    val cvvLengths: List<Int>
) {
    VISA(listOf("4"), 13, 19, listOf(3)),
    MASTERCARD(listOf("51", "52", "53", "54", "55", "22", "23", "24", "25", "26", "27"), 16, 16, listOf(3)),
    AMEX(listOf("34", "37"), 15, 15, listOf(4)),
    AAFES(listOf("6019"), 16, 16, listOf(3)),
    DISCOVER(listOf("6011", "644", "645", "646", "647", "648", "649", "65", "622"), 16, 19, listOf(3)),
    DINERS_CLUB(listOf("300", "301", "302", "303", "304", "305", "309", "36", "38", "39"), 14, 19, listOf(3)),
    JCB(listOf("35"), 16, 19, listOf(3)),
    UNKNOWN(emptyList(), 12, 19, listOf(3, 4));

    companion object {
        /** The brand whose prefix the number starts with; UNKNOWN for none or an empty number. */
        @JvmStatic
        fun lookupBrand(number: String?): Brand {
            val digits = number?.filter { it.isDigit() }.orEmpty()
            if (digits.isEmpty()) return UNKNOWN
            return values().firstOrNull { brand -> brand.prefixes.any { digits.startsWith(it) } } ?: UNKNOWN
        }
    }
}

val Brand.highestCCV: Int
    get() {
        // Throws if cvvLengths is empty and is only correct when the largest length is last.
        return cvvLengths.last()
    }

fun Brand?.isCCVValid(enterdCCV: String?): Boolean {
    // A null brand, a null code or a length outside cvvLengths all give false.
    return this?.cvvLengths?.any { enterdCCV != null && it == enterdCCV.length } ?: false
}
