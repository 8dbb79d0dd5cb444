// Stand-in for Adobe Mobile SDK's rules engine parts under their shrunk package (v6): a token's kind
// (f_2), the token finder's conditions (c_2), the named transformers (o_2, p_2) and what a condition
// evaluates to.
package v6

/** Whether a token is a function call ("name(arg)") or a plain variable. */
enum class f_2 { FUNCTION, VARIABLE }

/** What the token finder knows of an evaluation (the conditions a rule is matched under). */
open class c_2

/** A named value transformation. */
fun interface p_2 {
    fun a(value: Any?): Any?
}

/** The transformers, by name. */
open class o_2 {
    @JvmField val a: MutableMap<String?, p_2?> = HashMap()
}

/** The outcome of evaluating a condition. */
class RulesResult(@JvmField val a: Boolean)

/** A condition, evaluated against a context. */
fun interface Evaluable {
    fun a(context: Any?): RulesResult
}
