// Stand-in for the camera library's value holder under the shrunk package `holders`: one value, read and set.
package holders

/** Holds one [value]. */
class ValueHolder(@JvmField var value: Any?)
