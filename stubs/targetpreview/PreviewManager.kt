// Stand-in for the Adobe Target SDK's preview manager under the name the first commit uses: whether a preview
// page is being fetched, the fetched html, and the ui service that shows it.
package targetpreview

import inapp.MessageUiService

/** Fetches and shows Target's preview page. */
class PreviewManager(@JvmField val uiService: MessageUiService = MessageUiService()) {
    @JvmField var fetchInProgress = false
    @JvmField var webViewHtml: String? = null
}
