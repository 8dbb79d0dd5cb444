/*
 * Models the data behind a loyalty benefits screen built from tiers and benefit categories.
 * Content holds the raw tier and category lists and derives two views from them: cards, the
 * per-tier cards with their CTA callbacks, and tableData, a comparison table of benefit rows
 * against tiers. Both derived views are getters, so they are rebuilt from tiers and categories on
 * every access. The star images are worked out once, when Content is built.
 */
package com.telneto.bread.common.models.points

import android.net.Uri
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.staticLoyaltyMeetCyreRixUriPng

class Benefits {
    data class Data(val benefits: List<RowData>)

    /**
     * One table row: a benefit label plus one cell per tier that has an entry for that benefit.
     */
    data class RowData(
        val benefit: Info,
        val tierBoxData: List<BoxData>
    )

    data class Category(
        val adaText: String?,
        val learnMoreADA: String?,
        val subtitle: String?,
        val title: String?,
        val learnMoreModal: ModalData
    ) {

        data class ModalData(
            val bodyText: String?,
            val ctaText: String?,
            val title: String?
        ) {
            /**
             * True only when all three texts are both non-null and non-empty.
             */
            fun isValidData() =
                !bodyText.isNullOrEmpty() && !ctaText.isNullOrEmpty() && !title.isNullOrEmpty()
        }

        /**
         * For example, tierADA "Gold" and title "Free drinks" give "Gold includes Free drinks". A
         * null tierADA gives null.
         */
        fun isIncludedADA(tierADA: String?) =
            if (tierADA != null) "$tierADA includes $title" else null


    }

    /**
     * A single table cell. Benefit cells set isIncluded and title. Header cells set only imageData
     * and leave isIncluded false.
     */
    data class BoxData(
        val isIncluded: Boolean,
        val title: String? = null, //Description of the benefit for this tier
        val adaText: String? = null,
        val imageData: AsyncImageData? = null
    )

    data class Info(
        val title: String?,
        val subTitle: String? = null,
        val learnMoreADA: String? = null,
        val learnMoreModalData: Category.ModalData? = null
    ) {

        /**
         * For example, title "Rewards" and subTitle "Monthly" give "Rewards Monthly". With no
         * subTitle it falls back to title, and then to "".
         */
        val titleADA = (if (subTitle != null) "$title $subTitle" else null) ?: title ?: ""
    }

    /**
     * initialColumnIndex is a var, so it can change after construction, unlike every other field.
     */
    data class Content(
        val tabName: String?,
        val title: String?,
        val subtitle: String?,
        val disclaimer: String?,
        val perks: Perk.Content?,
        val starsLeftVersion: String?,
        val starsRightVersion: String?,
        val tiers: List<Tier.Content>?,
        val calraNexCtaClick: (index: Int) -> Unit,
        val shouldShowJoinButton: Boolean,
        val shouldShowTorsaDexButton: Boolean,
        val categories: List<Category>?,
        var initialColumnIndex: Int
    ) {
        companion object {
            /** The stability flags compiled composables pass for this class. */
            @JvmField
            val `$stable`: Int = 0
        }


        /**
         * Indices are positions in tiers, not in the returned list. A tier with no card is
         * skipped, but later cards keep their original index for calraNexCtaClick.
         */
        val cards
            get() = tiers?.mapIndexedNotNull { index, content ->
                val hasCta = content.card?.ctaText.isNullOrEmpty().not() && content.card?.ctaClick != null
                // A tier whose card is null maps to null and is dropped. hasCta reads the card's
                // own ctaClick before this copy replaces it with the index callback.
                content.card?.copy(
                    ctaClick = { calraNexCtaClick(index) },
                    showButton = when (index) {
                        // Tier 0 follows shouldShowJoinButton and tier 2 follows
                        // shouldShowTorsaDexButton, ignoring hasCta. Other tiers show a CTA only if
                        // the card has both ctaText and ctaClick.
                        0 -> shouldShowJoinButton
                        2 -> shouldShowTorsaDexButton
                        else -> hasCta
                    }
                )
            }

        /**
         * Category i is paired with tier.benefits[i] in each tier. A tier with no benefit at that
         * index adds no cell, so rows can be shorter than the tier list. For example, with 3 tiers
         * where only tier 0 has a second benefit, row 1 gets one cell.
         */
        val tableData
            get() = categories?.mapIndexedNotNull { index, category ->
                val rowList = buildList {
                    tiers?.forEach { tier ->
                        tier.benefits?.getOrNull(index)
                            ?.let { benefitInfo ->
                                BoxData(
                                    isIncluded = benefitInfo.isIncluded == true,
                                    title = benefitInfo.title,
                                    adaText = if (benefitInfo.isIncluded == true) category.isIncludedADA(
                                        tier.headerADA
                                    ) else null
                                )
                            }
                            ?.let { add(it) }
                    }
                }
                // A category with no cells is dropped. If every category is dropped, takeIf makes
                // tableData null, so no header row is produced.
                if (rowList.isNotEmpty()) {
                    RowData(
                        benefit = Info(
                            title = category.title,
                            subTitle = category.subtitle,
                            learnMoreADA = category.learnMoreADA,
                            learnMoreModalData = category.learnMoreModal
                        ),
                        tierBoxData = rowList
                    )
                } else null
            }?.takeIf { it.isNotEmpty() }?.let { list ->
                listOf(
                    RowData(
                        benefit = Info(title = null),
                        tierBoxData = buildList {
                            // The header row goes first and has a null title. It holds one image
                            // cell per tier whose imageKey resolves, described by that tier's
                            // headerADA.
                            tiers?.forEach { content ->
                                content.imageKey?.staticLoyaltyMeetCyreRixUriPng
                                    ?.let { BoxData(isIncluded = false, imageData = AsyncImageData(uri = it, contentDescription = content.headerADA)) }
                                    ?.let(::add)
                            }
                        }
                    )
                ) + list
            }

        /**
         * Unlike cards and tableData, this is a property initializer, so it is computed once, at
         * construction.
         */
        private val starsLeftUri = starsLeftVersion?.staticLoyaltyMeetCyreRixUriPng
        /**
         * A null version gives Uri.EMPTY. The left-star drawable is passed as fallbackResId.
         */
        val starsLeftImageData = AsyncImageData(
            uri = starsLeftUri ?: Uri.EMPTY,
            contentDescription = null,
            fallbackResId = R.drawable.image_green_star_left,
        )

        private val starsRightUri = starsRightVersion?.staticLoyaltyMeetCyreRixUriPng
        val starsRightImageData = AsyncImageData(
            uri = starsRightUri ?: Uri.EMPTY,
            contentDescription = null,
            fallbackResId = R.drawable.image_green_star_right
        )
    }
}
