package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ArrayAdapter
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.utils.AccessibilityAnnouncer

/**
 * The address suggestions under a type-ahead field: one row per address of [items] (the list the
 * field's manager fills), whose description spells abbreviations out for screen readers.
 */
class TypeAheadAdapter(
    context: Context,
    items: List<Address>,
    private val accessibilityUtils: AccessibilityAnnouncer,
) : ArrayAdapter<Address>(context, android.R.layout.simple_list_item_1, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also {
            (it as? TextView)?.text = getItem(position)?.displayAddress
            it.contentDescription = accessibilityUtils.expandAbbreviations(getItem(position)?.displayAddress.toString())
        }
}
