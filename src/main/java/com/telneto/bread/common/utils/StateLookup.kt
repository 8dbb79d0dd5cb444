/*
 * Builds two-way maps between state names and abbreviations from two parallel string array
 * resources, pairing entries by position.
 */
package com.telneto.bread.common.utils

import android.content.Context
import com.telneto.bread.R
import javax.inject.Inject

class StateLookup @Inject constructor(
    context: Context?
) {
    val stateByAbbreviation: Map<String, String>?
    val abbreviationByState: Map<String, String>?

    init {
        val state: Array<String>? = context?.resources?.getStringArray(R.array.states)
        val stateAbbr: Array<String>? = context?.resources?.getStringArray(R.array.stateAbbreviations)
        // If the array lengths differ, both maps are empty. A null context makes both sizes null,
        // which compare as equal, so both maps end up null.
        stateByAbbreviation = if (state?.size == stateAbbr?.size) {
            stateAbbr?.zip(state ?: arrayOf())?.toMap()
        }else{
            mapOf()
        }
        abbreviationByState = if (state?.size == stateAbbr?.size) {
            state?.zip(stateAbbr?: arrayOf())?.toMap()
        }else{
            mapOf()
        }
    }
}
