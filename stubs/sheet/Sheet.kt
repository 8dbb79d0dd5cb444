// Stand-in for the payment library's sheet types under the names the first commit uses: what a sheet is opened
// with and where from.
package sheet

/** How a sheet is configured. */
open class SheetConfiguration

/** Where a sheet is opened from. */
open class SheetContext
