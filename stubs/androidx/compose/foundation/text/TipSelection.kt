// The tip selection the checkout keeps, under the shrunk name the first commit's files give it
// (androidx.compose.foundation.text.o1_2): the tip amount and the index of the chosen option (a).
package androidx.compose.foundation.text

/** A saved tip choice: [amount] and the option index [a]. */
class o1_2(@JvmField var amount: Any? = null, a: Int? = null) {
    @JvmField var a: Int? = a
}
