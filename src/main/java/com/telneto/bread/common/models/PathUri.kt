package com.telneto.bread.common.models

import android.net.Uri

/** The site's file at [path] (a content path such as an image's `_path`): the site host, then the path. */
fun getPathUri(path: String): Uri = Uri.parse("https://www.bakery.example$path")
