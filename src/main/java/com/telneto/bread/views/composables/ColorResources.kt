package com.telneto.bread.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/** The colour resource [resId] as a Compose colour. */
@Composable
fun getColorResource(resId: Int): Color = colorResource(resId)

/** This colour resource id as a Compose colour. */
@Composable
@JvmName("colorOfResource")
fun Int.getColorResource(): Color = colorResource(this)
