// Stands in for androidx.fragment's BackStackRecord under its shrunk name `a_2`, as
// FragmentNavigator builds one by hand: e(container, fragment, tag) replaces, i/k ask for the back
// stack under a name, j says whether that is allowed, c() commits.
package androidx.fragment.app

class a_2(manager: FragmentManager) {
    private val record = BackStackRecord(manager)

    /** Whether this transaction may go on the back stack. */
    @JvmField var j: Boolean = true

    /** Whether it goes on the back stack, under the name [k]. */
    @JvmField var i: Boolean = false
    @JvmField var k: String? = null

    fun e(containerViewId: Int, fragment: Fragment, tag: String?): a_2 {
        record.replace(containerViewId, fragment, tag)
        return this
    }

    fun c(): Int {
        if (i) record.addToBackStack(k)
        return record.commit()
    }
}
