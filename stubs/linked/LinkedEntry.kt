// Stands in for an entry of a singly linked stack in shrunk library code (linked.LinkedEntry), as a text field's
// undo history keeps its values: [value] and the entry below it ([next]); the kind and flag of its compiled
// constructor are not read.
package linked

/** One entry of a linked stack: its [value] and the entry below it. */
class LinkedEntry(kind: Int, @JvmField var next: LinkedEntry?, @JvmField val value: Any?, flag: Boolean)
