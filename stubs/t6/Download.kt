// Stand-in for the Adobe SDK's download result under the shrunk package t6: b_2 = a result (its data and status),
// a_2 = the statuses.
package t6

/** The status of a download. */
enum class a_2 { SUCCESS, NOT_MODIFIED, NO_DATA }

/** A download's data and status. */
class b_2(@JvmField val a: Any?, @JvmField val b: a_2)
