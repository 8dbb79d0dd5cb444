/*
 * Fetches address autocomplete results for one query and pushes them into a TypeAheadManager's
 * suggestion list and list view. The request runs in the caller's coroutine context, and all list
 * and view updates then switch to the main dispatcher. Any exception is logged and not rethrown.
 */
package com.telneto.bread.common.utils

import android.view.View
import com.telneto.bread.common.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class TypeAheadFetch(private val manager: TypeAheadManager, private val request: String, private val isDeliveryAddress: Boolean) {
    suspend fun run() {
        try {
            val data = manager.typeAheadUseCase.autocomplete2(request,isDeliveryAddress)

            // A null response is treated as no suggestions, which clears the list and hides it.
            val result = data?: listOf()

            withContext(Dispatchers.Main) {
                manager.suggestions.clear()
                // Each result becomes an Address whose street line joins number and street with a
                // space, skipping nulls; for example, 12 and Main St give "12 Main St".
                manager.suggestions.addAll(result.map { Address(null, listOfNotNull(it.number, it.street).joinToString(" "), null, it.city, it.stateCode, it.postalCode, it.countryCode, null, null) })

                if (manager.listViewEnabled) {
                    // The list height is measured before the adapter is notified, and only when
                    // listViewEnabled is set.
                    ListViewHelper.measureListViewHeight(manager.listView)
                }
                manager.adapter.notifyDataSetChanged()

                // Suggestions stay hidden while the field is empty or activated
                manager.listView?.visibility = if (manager.suggestions.isEmpty().not() && manager.editText.isFocused) {
                    if (manager.editText.text?.length != 0) {
                        if (manager.editText.isActivated) {
                            View.GONE
                        }
                        else{
                            View.VISIBLE
                        }
                    }else{
                        View.GONE
                    }
                } else {
                    View.GONE
                }
                // The listener is told the final visibility after every successful fetch.
                manager.listener.onCountChanged(manager.listView.visibility)
            }
        }catch(e: Exception){
            AppLogger.e("ERROR IN TYPEAHEADMANAGER %s",e)
        }
    }
}
