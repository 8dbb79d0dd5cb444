package com.telneto.bread.views.composables

import android.net.Uri

/**
 * The value of a deep link's query parameter [name], or null when the link does not carry it.
 */
fun Uri.getQueryParam(name: String): String? = getQueryParameter(name)
