/*
 * Injectable comparator putting SortWeighted items in ascending sortWeight order.
 */
package app.sort2

import com.google.common.primitives.Ints
import sorting.SortWeighted as CartResolver

import java.util.Comparator

import javax.inject.Inject

class SortWeightComparator @Inject constructor() : Comparator<CartResolver> {
  /**
   * Orders items by ascending sort weight.
   */
  override fun compare(lhs: CartResolver, rhs: CartResolver): Int {
    // Ints.compare returns the sign without subtracting, so MIN_VALUE versus 1 stays negative.
    return Ints.compare(lhs.sortWeight, rhs.sortWeight)
  }
}
