/*
 * Holds a landing page's content as Gson maps it from JSON, with nested types for markdown text
 * and a menu card; every field is nullable, so absent keys come through as null.
 */
package app.eldavo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both nested types are also Serializable, so the whole object can be Java-serialized;
 * offerInstructions may be null or hold null entries.
 */
data class EldaVoLandingContent(
    @SerializedName("bodyImageAltText") val bodyImageAltText: String?,
    @SerializedName("bodyImageKey") val bodyImageKey: String?,
    @SerializedName("categoryId") val categoryId: Int?,
    @SerializedName("ctaText") val ctaText: String?,
    @SerializedName("disclaimer") val disclaimer: BodyText?,
    @SerializedName("heroImageAltText") val heroImageAltText: String?,
    @SerializedName("heroImageKey") val heroImageKey: String?,
    @SerializedName("menuCard") val menuCard: MenuCard?,
    @SerializedName("offerInstructions") val offerInstructions: List<String?>?,
    @SerializedName("pageTitle") val pageTitle: String?,
    @SerializedName("sectionHeader") val sectionHeader: String?,
    @SerializedName("subCopy") val subCopy: String?,
    @SerializedName("tagId") val tagId: String?,
    @SerializedName("urlSlug") val urlSlug: String?,
    @SerializedName("bodyText") val bodyText: BodyText?
) : Serializable {

    /**
     * Used for both disclaimer and bodyText.
     */
    data class BodyText(
        @SerializedName("markdown") val markdown: String?
    ) : Serializable

    /**
     * Read from its own nested JSON object, separate from the page's top-level ctaText and
     * subCopy.
     */
    data class MenuCard(
        @SerializedName("ctaText") val ctaText: String?,
        @SerializedName("headline") val headline: String?,
        @SerializedName("imageKey") val imageKey: String?,
        @SerializedName("subCopy") val subCopy: String?
    ) : Serializable
}
