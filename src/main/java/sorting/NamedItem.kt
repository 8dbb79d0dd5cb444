package sorting

/** An item that lists sort by its [name]. */
interface NamedItem {
    val name: String
}

/** Orders named items by name, in plain string order. */
class NameOrder : Comparator<NamedItem> {
    override fun compare(first: NamedItem, second: NamedItem): Int = first.name.compareTo(second.name)

    companion object {
        @JvmField
        val INSTANCE = NameOrder()
    }
}
