// Stand-in for the WebView support library's boundary interfaces: the provider factory (its features and its
// converter) and the converter.
package org.chromium.support_lib_boundary

import java.lang.reflect.InvocationHandler

/** The WebView's provider factory. */
interface WebViewProviderFactoryBoundaryInterface {
    val supportedFeatures: Array<String?>
    val webkitToCompatConverter: InvocationHandler?
}

/** Converts WebView objects to their compat faces. */
interface WebkitToCompatConverterBoundaryInterface
