/*
 * Holds the content and styling of an onboarding overlay (texts, link and call-to-action URIs,
 * background image, optional hex colour strings and a full-screen flag) and makes it Parcelable.
 * Equality, hashing and the string form are written by hand over all thirteen properties, and
 * writeToParcel lays the fields out in a fixed order that the CREATOR must read back in the same
 * sequence.
 */
package com.telneto.bread.common.views

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

class OnboardingOverlay(
    val title: StringResource,
    val body: StringResource,
    val bodyTextLink: BodyTextLink?,
    val ctaText: StringResource,
    val ctaUri: Uri?,
    val textLinkUri: Uri?,
    val linkButtonText: StringResource,
    val backgroundImage: AsyncImageData?,
    val bodyHexColor: String?,
    val titleHexColor: String?,
    val backgroundHexColor: String?,
    val useFullScreenBackground: Boolean,
    val strokeText: String?,
) :
    Parcelable {
    /**
     * Shorter form for overlays without styling: both URIs become Uri.EMPTY rather than null, the
     * three colours and the stroke text stay null, and the background defaults to full screen.
     */
    constructor(
        title: StringResource,
        body: StringResource,
        bodyTextLink: BodyTextLink?,
        ctaText: StringResource,
        linkButtonText: StringResource,
        backgroundImage: AsyncImageData?
    ) : this(title, body, bodyTextLink, ctaText, Uri.EMPTY, Uri.EMPTY, linkButtonText,
        backgroundImage, null, null, null, true, null)

    override fun describeContents() = 0

    /**
     * Compares every property in declaration order and returns false at the first difference;
     * nested values such as StringResource and AsyncImageData rely on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingOverlay) return false

        if (title != other.title) return false
        if (body != other.body) return false
        if (bodyTextLink != other.bodyTextLink) return false
        if (ctaText != other.ctaText) return false
        if (ctaUri != other.ctaUri) return false
        if (textLinkUri != other.textLinkUri) return false
        if (linkButtonText != other.linkButtonText) return false
        if (backgroundImage != other.backgroundImage) return false
        if (bodyHexColor != other.bodyHexColor) return false
        if (titleHexColor != other.titleHexColor) return false
        if (backgroundHexColor != other.backgroundHexColor) return false
        if (useFullScreenBackground != other.useFullScreenBackground) return false
        if (strokeText != other.strokeText) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same properties equals checks, with null values
     * contributing 0; for example, title hash h followed by body hash b gives 31*h + b.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + (bodyTextLink?.hashCode() ?: 0)
        result = 31 * result + ctaText.hashCode()
        result = 31 * result + (ctaUri?.hashCode() ?: 0)
        result = 31 * result + (textLinkUri?.hashCode() ?: 0)
        result = 31 * result + linkButtonText.hashCode()
        result = 31 * result + (backgroundImage?.hashCode() ?: 0)
        result = 31 * result + (bodyHexColor?.hashCode() ?: 0)
        result = 31 * result + (titleHexColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundHexColor?.hashCode() ?: 0)
        result = 31 * result + useFullScreenBackground.hashCode()
        result = 31 * result + (strokeText?.hashCode() ?: 0)
        return result
    }

    /**
     * The text starts with Overlay( rather than the full class name.
     */
    override fun toString(): String {
        return "Overlay(" +
                "title=$title, " +
                "body=$body, " +
                "bodyTextLink=$bodyTextLink, " +
                "ctaText=$ctaText, " +
                "ctaUri=$ctaUri, " +
                "textLinkUri=$textLinkUri, " +
                "linkButtonText=$linkButtonText, " +
                "backgroundImage=$backgroundImage, " +
                "bodyHexColor=$bodyHexColor, " +
                "titleHexColor=$titleHexColor, " +
                "backgroundHexColor=$backgroundHexColor, " +
                "useFullScreenBackground=$useFullScreenBackground, " +
                "strokeText=$strokeText)"
    }

    /**
     * Field order here is the wire format, so reordering or inserting a write breaks reading
     * unless the creator changes to match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(title)
        dest.writeSerializable(body)
        // An int flag of 0 or 1 comes before each nullable nested object so a reader knows whether
        // its fields follow.
        if (bodyTextLink == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bodyTextLink.writeToParcel(dest, flags)
        }
        dest.writeSerializable(ctaText)
        dest.writeParcelable(ctaUri, flags)
        dest.writeParcelable(textLinkUri, flags)
        dest.writeSerializable(linkButtonText)
        if (backgroundImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backgroundImage.writeToParcel(dest, flags)
        }
        dest.writeString(bodyHexColor)
        dest.writeString(titleHexColor)
        dest.writeString(backgroundHexColor)
        // The boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (useFullScreenBackground) 1 else 0)
        dest.writeString(strokeText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingOverlay> = BannerDataCreator()
    }
}
