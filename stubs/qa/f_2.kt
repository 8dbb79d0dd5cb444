// Stand-in for a queued Adobe hit under the shrunk name qa.f_2: b = the event it was made for.
package qa

/** A queued hit. */
open class f_2(@JvmField val b: Any?)
