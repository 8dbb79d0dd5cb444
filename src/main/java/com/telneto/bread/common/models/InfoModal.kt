/*
 * Mutable content for an info dialog with title, description and call-to-action fields.
 */
package com.telneto.bread.common.models

class InfoModal(
    var description: Description?,
    var primaryCtaText: String,
    var secondaryCtaText: String?,
    var secondaryCtaUrl: String?,
    var title: String
)
