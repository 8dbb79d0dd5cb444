/*
 * Holds the header, body and button text of a QR modal.
 */
package com.telneto.bread.common.models

data class QrModalInfo(
    val bodyText: String,
    val buttonText: String,
    val headerText: String
)
