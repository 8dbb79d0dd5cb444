package app.common

/**
 * Two values carried together, tagged with the [kind] of the job that made them (the identity hit
 * processor keeps a hit's url as [first] and its trigger event as [second]).
 */
class TaggedValue(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
