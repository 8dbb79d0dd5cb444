package app.ui.shared

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.RequiresApi
import com.telneto.bread.features.pdp.PlacardDetailsFragment

/** Reads the mix-and-match selections a placard was opened with from its arguments. */
object SelectionsBundleReader {
    /** The typed lookup of API 34 and later. */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    object Api34 {
        fun readSelections(bundle: Bundle): ArrayList<Parcelable?>? =
            bundle.getParcelableArrayList(PlacardDetailsFragment.ARGUMENT_MIX_AND_MATCH_SELECTIONS, Parcelable::class.java)
                ?.let { ArrayList<Parcelable?>(it) }
    }
}
