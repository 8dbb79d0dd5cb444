// Stand-in for Braintree's device-data result under the shrunk package a8: i_2 = a result, h_2 = success with the
// device data (a).
package a8

/** A device-data result. */
sealed class i_2

/** The device data [a] was collected. */
class h_2(@JvmField val a: String) : i_2()

/** Collection failed with [a]. */
class g_2(@JvmField val a: Exception) : i_2()
