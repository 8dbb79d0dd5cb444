// Stands in for the shrunk icon set of warnings (icons.WarningIcons): drawable resource ids.
package icons

import com.telneto.bread.R

/** Warning icons. */
object WarningIcons {
    @JvmStatic val sugarWarning: Int get() = R.drawable.ic_sugar_warning
}
