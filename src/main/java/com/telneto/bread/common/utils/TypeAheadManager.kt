/*
 * Wires a text field and a list view into an address type-ahead by setting the field's input type
 * and listeners, binding an adapter over the suggestions list, and exposing clearSuggestions.
 * TypeAheadFetch fills that same suggestions list and reads editText, listView, listViewEnabled
 * and listener, so the list is the state both classes share.
 */
package com.telneto.bread.common.utils

import adapters.TypeAheadAdapter
import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.ListView
import app.click.AddressFormCallback
import com.telneto.bread.account.features.signin.EditorActionListener
import com.telneto.bread.account.features.signin.SignInTextWatcher
import com.telneto.bread.cafe.usecase.RadarAutocompleteUseCase
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.views.PBEditText
import app.injection.AppGlobals
import javax.inject.Inject
import logging.AppLogger

class TypeAheadManager(context: Context, val editText: PBEditText, val listView: ListView, val isEnabled: Boolean, val listener: AddressFormCallback) {

    /**
     * Although these fields are marked for injection, init assigns each of them directly, from
     * AppGlobals or from new instances.
     */
    @Inject
    lateinit var stringUtils: StringUtils2
    @Inject
    lateinit var typeAheadUseCase: RadarAutocompleteUseCase
    @Inject
    lateinit var listViewUtils: ListViewHelper
    @Inject
    lateinit var accessibilityUtils: AccessibilityAnnouncer
    @Inject
    lateinit var repository: LocationProvider
    val suggestions: ArrayList<Address>
    val adapter : TypeAheadAdapter
    var listViewEnabled: Boolean

    init {
        val component = AppGlobals.appComponent
        this.repository = component.locationProvider.get() as LocationProvider
        this.listViewUtils = ListViewHelper()
        accessibilityUtils = component.createContextUtils()
        stringUtils = StringUtils2()
        typeAheadUseCase = RadarAutocompleteUseCase()
        AppLogger.init(TypeAheadManager::class.java.simpleName)
        // Text input with capitalized words, flagged as a postal address.
        editText.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        editText.setOnEditorActionListener(EditorActionListener(this, 4))
        editText.setOnFocusChangeListener(com.google.android.material.datepicker.c_2(this, 2))
        // Starts false, so fetches skip measuring the list height until a caller sets it.
        listViewEnabled = false

        // The list must exist before the adapter, which wraps this same instance, so later clear
        // and addAll calls show up after notifyDataSetChanged.
        suggestions = arrayListOf()
        adapter = TypeAheadAdapter(context, suggestions, accessibilityUtils)
        listView.adapter = adapter
        listView.itemsCanFocus = true
        listView.onItemClickListener = ItemClickHandler(this, 0)
        editText.addTextChangedListener(SignInTextWatcher(this, 1))
        editText.setOnTouchListener(TouchListener(this, 0))
    }

    /**
     * Empties the list, refreshes the adapter, hides the list view and reports GONE to the
     * listener.
     */
    fun clearSuggestions(){
        suggestions.clear()
        adapter.notifyDataSetChanged()
        listView.visibility = View.GONE
        listener.onCountChanged(listView.visibility)
    }

}
