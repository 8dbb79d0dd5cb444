// Stand-in (recovery2, s5) under its shrunk name: a_2 = a captcha config; a() its site key, h() its other
// parameters.
package mi

open class a_2(private val siteKey: String = "", private val extra: Map<String, Any?> = emptyMap()) {
    fun a(): String = siteKey
    fun h(): Map<String, Any?> = extra
}
