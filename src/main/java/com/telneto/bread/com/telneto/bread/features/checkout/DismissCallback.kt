package com.telneto.bread.com.telneto.bread.features.checkout

/** What closes a points dialog or header (its close button). */
typealias DismissCallback = () -> Unit
