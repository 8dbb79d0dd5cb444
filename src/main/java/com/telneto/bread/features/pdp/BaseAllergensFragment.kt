package com.telneto.bread.features.pdp

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.views.SelectAllergensDrawer

/**
 * The allergen drawer as the product page's allergen event opens it: it holds the drawer data
 * ([refresh] replaces it) and, once started, opens a [SelectAllergensDrawer] for it in its place.
 */
class BaseAllergensFragment : BottomSheetDialogFragment() {
    var data: SelectAllergensDrawer.Data? = null
    var formatter: AllergensFormatter? = null

    override fun onStart() {
        super.onStart()
        data?.let { SelectAllergensDrawer(it).show(parentFragmentManager, SelectAllergensDrawer::class.java.name) }
        dismiss()
    }

    fun refresh(data: SelectAllergensDrawer.Data?) {
        this.data = data
    }

    companion object {
        const val TAG = "BaseAllergensFragment"

        fun create(data: SelectAllergensDrawer.Data?, formatter: AllergensFormatter, editable: Boolean, listener: Any?): BaseAllergensFragment =
            BaseAllergensFragment().also {
                it.data = data
                it.formatter = formatter
            }
    }
}
