// Stand-in for androidx.core's OnApplyWindowInsetsListener under its shrunk name y_2, as compiled callers override it
// (the view may be null).
package androidx.core.view

import android.view.View

/** Told of the insets a view gets. */
interface y_2 {
    fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat): WindowInsetsCompat
}
