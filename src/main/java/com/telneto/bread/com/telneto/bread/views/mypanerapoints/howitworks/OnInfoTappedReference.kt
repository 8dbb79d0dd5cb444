/*
 * Turns a benefits category's modal payload into a one-argument function that opens a modal. It
 * can be passed wherever a callback taking that payload is expected. The modal's title, body and
 * button come straight from the payload's strings, with the body shown as markdown.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.points.Benefits
import kotlin.jvm.functions.Function1

class OnInfoTappedReference(private val receiver: Any?) : Function1<Benefits.Category.ModalData, Unit> {
    override fun invoke(data: Benefits.Category.ModalData) {
        invokeWithExceptionHandling(data)
    }

    private fun invokeWithExceptionHandling(data: Benefits.Category.ModalData) {
        // Data that fails isValidData opens no modal. The CTA text fills both arguments of the
        // accept action.
        if (data.isValidData()) {
            ModalController.show(
                ModalData(
                    title = StringResource(data.title),
                    description = MarkdownText(StringResource(data.bodyText)),
                    acceptButton = Action(
                        StringResource(data.ctaText),
                        StringResource(data.ctaText)
                    )
                )
            )
        }
    }
}
