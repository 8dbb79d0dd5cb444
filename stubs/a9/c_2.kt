// Stand-in for a shrunk supplier of Stripe's (a9.c_2): hands out the value it was made with (of [kind]).
package a9

/** Supplies [value] as text. */
class c_2(private val value: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = value.toString()
}
