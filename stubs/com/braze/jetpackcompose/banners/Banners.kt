// Stand-in for a Braze lookup under its shrunk name (c): reads the boolean property [key] that Braze
// holds for this user and hands it to the callback. Offline Braze holds no properties, so the
// callback hears null.
package com.braze.jetpackcompose.banners

import android.content.Context

fun c(key: String, callback: (Any?) -> Any?, context: Context): Any? = callback(null)
