/*
 * Holds strict-mode flags and, per fragment class name, the allowed violation classes. These are
 * copied into a LinkedHashMap that keeps the input's iteration order, and the sets themselves are
 * shared, not copied.
 */
package fragment.strictmode

class Policy(
    allowedViolations: Map<String, Set<Class<*>>>,
    val flags: Set<Flag>
) {
    val allowedViolationsByClass: LinkedHashMap<String, Set<Class<*>>>

    init {
        val violationsByClass = LinkedHashMap<String, Set<Class<*>>>()
        val iterator = allowedViolations.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            violationsByClass[key] = value
        }
        this.allowedViolationsByClass = violationsByClass
    }

    companion object {
        val EMPTY = Policy(emptyMap(), emptySet())
    }
}
