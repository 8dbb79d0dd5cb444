package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A call-to-action button: [PrimaryButton] in the look [type] names, showing progress while [isLoading]. */
@Composable
fun CtaButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    isLoading: Boolean = false,
    type: ButtonType = ButtonColors.Normal,
) = PrimaryButton(text, onClick, modifier, loading = isLoading, buttonType = type)
