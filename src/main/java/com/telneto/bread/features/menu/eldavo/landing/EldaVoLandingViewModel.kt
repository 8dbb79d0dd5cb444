/*
 * Builds the landing screen's EldaVoUiState once, during construction, from the "content" entry in
 * SavedStateHandle. Dependency injection runs first in init, because building the hero image needs
 * the injected imageLoader. Nullable text fields from the content become empty strings, so the
 * state never holds nulls for them.
 */
package com.telneto.bread.features.menu.eldavo.landing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.utils.ImageLoader
import app.eldavo.EldaVoLandingContent as FamilyFeastContent
import javax.inject.Inject

/**
 * If SavedStateHandle has no "content", uiState stays the default EldaVoUiState().
 */
class EldaVoLandingViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val content: FamilyFeastContent? = savedStateHandle["content"]
    /**
     * This is a plain var, not an observable holder, and it is assigned only in init.
     */
    var uiState = EldaVoUiState()
    val stateHolder = NavigationManager(viewModelScope)

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        // This must run before the content block below. imageLoader is lateinit, and reading it
        // earlier would throw UninitializedPropertyAccessException.
        TelnetoApp.getAppComponent().inject(this)
        // Null entries are dropped from offerInstructions. For example, [a, null, b] yields two
        // rows, numbered 1 and 2.
        content?.let {
            // The hero image is built whenever content exists, even if heroImageKey is empty, so
            // heroImage is non-null in that case.
            val heroImage =
                AsyncImageData(
                    uri =
                        imageLoader.buildMenuImageUri(
                            it.heroImageKey,
                            imageLoader.offerCategoriesUri,
                            format = ".jpg",
                        ),
                    contentDescription = it.heroImageAltText.orEmpty(),
                )
            // Line breaks are stripped from the markdown before it is rendered
            uiState =
                EldaVoUiState(
                    pageTitle = it.pageTitle.orEmpty(),
                    heroImageAltText = it.heroImageAltText.orEmpty(),
                    heroImage = heroImage,
                    sectionTitle = it.sectionHeader.orEmpty(),
                    instructions = it.offerInstructions.orEmpty().filterNotNull(),
                    ctaText = it.ctaText.orEmpty(),
                    subcopy = it.bodyText?.markdown.orEmpty().replace("\n", ""),
                    disclaimer = it.disclaimer?.markdown.orEmpty().replace("\n", ""),
                )
        }
    }
}
