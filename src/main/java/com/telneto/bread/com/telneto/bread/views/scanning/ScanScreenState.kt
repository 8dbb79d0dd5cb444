package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * What the scan instructions screen shows: its bar [title], the header (title, subtitle, note and
 * image resource) and the numbered [instructions] under it.
 */
data class ScanScreenState(
    val title: String,
    val headerTitle: String,
    val headerSubtitle: String? = null,
    val headerNote: String? = null,
    val headerImage: Int? = null,
    val instructions: List<String> = emptyList(),
)

/** The scan screen's fixed parts. */
object ScanScreenDefaults {
    /** The bar's title content; none, so the bar shows the screen's title. */
    val navigationIcon: (@Composable () -> Unit)? = null
}

/** The scan screen's instruction rows. */
object ScanInstructionViews {
    /** One row per instruction, numbered from 1 (compiled form: the composer and flags are unused). */
    @JvmStatic
    fun instructionList(instructions: List<String>, composer: Composer?, changed: Int) {
        instructions.forEachIndexed { index, instruction -> Text("${index + 1}. $instruction") }
    }
}
