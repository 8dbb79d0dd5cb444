// Stand-in for the Adobe SDK's download result under the shrunk package t6: b_2 = a result (its data and status),
// a_2 = the statuses (a rules download also ends in a failed zip extraction or temp-directory step).
package t6

/** The status of a download. */
enum class a_2 { SUCCESS, NOT_MODIFIED, NO_DATA, ZIP_EXTRACTION_FAILED, CANNOT_STORE_IN_TEMP_DIR, CANNOT_CREATE_TEMP_DIR }

/** A download's data and status. */
class b_2(@JvmField val a: Any?, @JvmField val b: a_2)
