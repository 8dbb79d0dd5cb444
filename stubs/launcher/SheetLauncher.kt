// Stand-in for the payment library's sheet launcher under the names the first commit uses.
package launcher

import sheet.SheetConfiguration
import sheet.SheetContext

/** Opens a sheet. */
interface SheetLauncher {
    fun launch(configuration: SheetConfiguration, context: SheetContext?)
}

/** What a sheet's activity is started with. */
class SheetLaunchArgs(val configuration: SheetConfiguration, val context: SheetContext?)
