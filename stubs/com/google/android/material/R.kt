// Stand-in for com.google.android.material.R: the library's resource ids the app looks up, as ids of this app.
package com.google.android.material

object R {
    object id {
        @JvmField val design_bottom_sheet = com.telneto.bread.R.id.design_bottom_sheet
    }
}
