package com.telneto.bread.common.extensions

/**
 * A text to show, given as a string (with format arguments) or a string resource: the app's
 * [StringResource] under the name the home screen uses.
 */
typealias UiText = StringResource
