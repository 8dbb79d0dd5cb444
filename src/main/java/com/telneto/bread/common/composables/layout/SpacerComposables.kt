package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Spacers of the screens, on the 8 dp grid. The lettered ones grow with the letter:
// B 2, C 4, D 8, G 16, L 24, N 32 and O 40 dp.

/** Vertical space of [size] (16 dp unless given). */
@Composable
fun VerticalSpacer(size: Dp = 16.dp) = Spacer(Modifier.height(size))

/** Horizontal space of [size] (8 dp unless given). */
@Composable
fun HorizontalSpacer(size: Dp = 8.dp) = Spacer(Modifier.width(size))

/** Vertical space of [size] (16 dp unless given). */
@Composable
fun addHeightSpacer(size: Dp = 16.dp) = VerticalSpacer(size)

/** Horizontal space of [size] (8 dp unless given). */
@Composable
fun addWidthSpacer(size: Dp = 8.dp) = HorizontalSpacer(size)

/** Vertical space between sections of a screen. */
@Composable
fun SectionSpacer() = VerticalSpacer(24.dp)

/** Vertical space under a title. */
@Composable
fun TitleSpacer() = VerticalSpacer(16.dp)

/** Vertical space between form fields. */
@Composable
fun FieldSpacer() = VerticalSpacer(16.dp)

/** Vertical space above a button. */
@Composable
fun ButtonSpacer() = VerticalSpacer(24.dp)

@Composable
fun VerticalSpacerSmall() = VerticalSpacer(8.dp)

@Composable
fun VerticalSpacerMedium() = VerticalSpacer(16.dp)

@Composable
fun VerticalSpacerLarge() = VerticalSpacer(24.dp)

/** Horizontal space between an icon and its text. */
@Composable
fun IconSpacer() = HorizontalSpacer(8.dp)

@Composable
fun HorizontalSpacerSmall() = HorizontalSpacer(8.dp)

@Composable
fun HorizontalSpacerMedium() = HorizontalSpacer(16.dp)

@Composable
fun HorizontalSpacerLarge() = HorizontalSpacer(24.dp)

@Composable
fun addHeightSpacerB() = VerticalSpacer(2.dp)

@Composable
fun addWidthSpacerB() = HorizontalSpacer(2.dp)

@Composable
fun addHeightSpacerC() = VerticalSpacer(4.dp)

@Composable
fun addWidthSpacerC() = HorizontalSpacer(4.dp)

@Composable
fun addHeightSpacerD() = VerticalSpacer(8.dp)

@Composable
fun addWidthSpacerD() = HorizontalSpacer(8.dp)

@Composable
fun addHeightSpacerG() = VerticalSpacer(16.dp)

@Composable
fun addWidthSpacerG() = HorizontalSpacer(16.dp)

@Composable
fun addHeightSpacerL() = VerticalSpacer(24.dp)

@Composable
fun addWidthSpacerL() = HorizontalSpacer(24.dp)

@Composable
fun addHeightSpacerN() = VerticalSpacer(32.dp)

@Composable
fun addWidthSpacerN() = HorizontalSpacer(32.dp)

@Composable
fun addHeightSpacerO() = VerticalSpacer(40.dp)

@Composable
fun addWidthSpacerO() = HorizontalSpacer(40.dp)
