// Stand-in for androidx.webkit's provider factory adapter under the name the first commit uses.
package webkit

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/** The WebView provider factory as androidx.webkit sees it. */
interface WebViewProviderFactoryAdapter {
    fun getSupportedFeatures2(): Array<String?>

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}
