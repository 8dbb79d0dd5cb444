/*
 * Holds the optional texts, their descriptions and the flags of a dialog, plus the click handlers
 * for its button and text link, which default to DefaultClickHandler. The secondary constructors
 * wrap Int resource IDs or StringResource values and pass them to the primary one, leaving every
 * field they don't name at its default. isValidData then checks that the four main texts resolve
 * to non-empty strings.
 */
package com.telneto.bread.common.utils

import com.telneto.bread.common.extensions.StringResource
import app.click.DefaultClickHandler
import app.click.SingleClickListenerProvider
import java.io.Serializable

class DialogContent(
    var headerText: StringResource? = null,
    var headerDescription: StringResource? = null,
    var subText: StringResource? = null,
    var subtextDescription: StringResource? = null,
    var buttonText: StringResource? = null,
    var buttonDescription: StringResource? = null,
    var linkText: StringResource? = null,
    var linkDescription: StringResource? = null,
    var disclaimerText: StringResource? = null,
    val showCloseButton: Boolean = false,
    val isCanceledOnOutsideTouch: Boolean = true,
    val buttonClickListener: SingleClickListenerProvider = DefaultClickHandler,
    var textLinkClickListener: SingleClickListenerProvider = DefaultClickHandler
) : Serializable {

    //constructor for all string resource with disclaimerText text
    constructor(
        headerTextRes: Int? = null,
        subTextRes: Int? = null,
        buttonTextRes: Int? = null,
        linkTextRes: Int? = null,
        disclaimerTextRes: Int? = null,
        showCloseButton: Boolean = false,
    ) : this(
        headerText = headerTextRes?.let { StringResource(it) },
        subText = subTextRes?.let { StringResource(it) },
        buttonText = buttonTextRes?.let { StringResource(it) },
        linkText = linkTextRes?.let { StringResource(it) },
        disclaimerText = disclaimerTextRes?.let { StringResource(it) },
        showCloseButton = showCloseButton
    )

    /**
     * Same as the constructor above but without the disclaimer, so disclaimerText stays null.
     */
    constructor(
        headerTextRes: Int? = null,
        subTextRes: Int? = null,
        buttonTextRes: Int? = null,
        linkTextRes: Int? = null,
        showCloseButton: Boolean = false,
    ) : this(
        headerText = headerTextRes?.let { StringResource(it) },
        subText = subTextRes?.let { StringResource(it) },
        buttonText = buttonTextRes?.let { StringResource(it) },
        linkText = linkTextRes?.let { StringResource(it) },
        showCloseButton = showCloseButton
    )

    /**
     * Header, sub and button texts are required here. showCloseButton stays false and linkText
     * defaults to null, so isValidData returns false until linkText is set.
     */
    constructor(
        headerText: StringResource,
        subText: StringResource,
        buttonText: StringResource,
        linkText: StringResource? = null,
        isCanceledOnOutsideTouch: Boolean = true
    ) : this(
        headerText = headerText,
        headerDescription = null,
        subText = subText,
        buttonText = buttonText,
        linkText = linkText,
        isCanceledOnOutsideTouch = isCanceledOnOutsideTouch
    )

    fun isValidData(): Boolean {
        // Each of the four texts must be non-null and resolve to a non-empty string, while
        // descriptions and disclaimer are not checked. For example, a dialog with header, sub and
        // button set but no link gives false.
        return (headerText?.string?.isNotEmpty() == true &&
                subText?.string?.isNotEmpty() == true &&
                buttonText?.string?.isNotEmpty() == true &&
                linkText?.string?.isNotEmpty() == true)
    }
}
