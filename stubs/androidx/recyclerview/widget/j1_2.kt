// Stands in for RecyclerView's ViewHolder under the shrunk name compiled callers extend (androidx.recyclerview).
package androidx.recyclerview.widget

import android.view.View

/** RecyclerView.ViewHolder as compiled view holders name their base class. */
abstract class j1_2(itemView: View) : RecyclerView.ViewHolder(itemView)
