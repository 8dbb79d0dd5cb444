package callbacks

/** A fragment that names the layout its view is inflated from. */
interface FragmentCallbacks {
    fun getLayout(): Int
}
