// Stands in for the Compose runtime's change list operation buffer under the name the first commit uses
// (changelist): pushed operations and the object arguments they own.
package changelist

/** An operation kind and how many object arguments it takes. */
open class Operation(val objects: Int = 0)

/**
 * The operations pushed so far ([opCodes]) and their object arguments ([objectArgs]), the last operation's
 * arguments at the end.
 */
class OperationBuffer {
    val opCodes = ArrayList<Operation>()
    val opCodesSize: Int get() = opCodes.size
    val objectArgs = ArrayList<Any?>()
    val objectArgsSize: Int get() = objectArgs.size

    /** Pushes [operation] with empty slots for its object arguments. */
    fun push(operation: Operation) {
        opCodes.add(operation)
        repeat(operation.objects) { objectArgs.add(null) }
    }
}
