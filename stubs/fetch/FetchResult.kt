// Stand-in for the security SDK's fetch result (the first commit's FetchResult): a [resultCode] (0 = success) and
// the [value] fetched.
package fetch

/** A fetch's outcome. */
class FetchResult(@JvmField val resultCode: Int, @JvmField val value: Any?)
