// Stand-in for Accompanist's flow layout: a row whose children wrap; the Compose stand-in places
// nothing, so it is a row of its children.
package com.google.accompanist.flowlayout

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** How items sit along a flow row's lines. */
enum class MainAxisAlignment { Start, Center, End, SpaceEvenly, SpaceBetween, SpaceAround }

/** How lines are sized. */
enum class SizeMode { Wrap, Expand }

/** How items sit across a line. */
enum class FlowCrossAxisAlignment { Start, Center, End }

@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    mainAxisSize: SizeMode = SizeMode.Wrap,
    mainAxisAlignment: MainAxisAlignment = MainAxisAlignment.Start,
    mainAxisSpacing: Dp = Dp(0f),
    crossAxisAlignment: FlowCrossAxisAlignment = FlowCrossAxisAlignment.Start,
    crossAxisSpacing: Dp = Dp(0f),
    lastLineMainAxisAlignment: MainAxisAlignment = mainAxisAlignment,
    content: @Composable () -> Unit,
) {
    Row(modifier) { content() }
}

/** The compiled form of [FlowRow], as compiled callers name it. */
object FlowKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun FlowRow_07r0xoM(
        modifier: Modifier?,
        mainAxisSize: SizeMode?,
        mainAxisAlignment: MainAxisAlignment?,
        mainAxisSpacing: Float,
        crossAxisAlignment: FlowCrossAxisAlignment?,
        crossAxisSpacing: Float,
        lastLineMainAxisAlignment: MainAxisAlignment?,
        content: Any,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        mask: Int,
    ) {
        Row(modifier ?: Modifier) { androidx.compose.runtime.internal.content2(content).invoke(composer, 0) }
    }
}
