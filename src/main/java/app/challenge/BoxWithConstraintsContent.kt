/*
 * Lays out a flow row whose content is built by RepeatedBoxLambda from total, progress and an
 * indicator width state, with gaps that spread the row across the measured width. Two remembered
 * int states hold the widths. The container state is seeded from maxWidth, reseeded whenever
 * maxWidth changes, and then overwritten by the positioning callback. The indicator state is
 * seeded from 22dp only once. The segment spacing is remembered and recomputed whenever either
 * width value changes.
 */
package app.challenge

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.h2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.o0_2
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowKt
import composelambda.ComposableLambdas
import theme.Spacing

class BoxWithConstraintsContent(val progress: Double, val total: Double) :
    Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // dirty starts as the caller's flags. When the bits under 0xe are clear, it gains 4 if the
        // scope changed and 2 if not. For example, changed 16 with an unchanged scope gives 18.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // With dirty 18, 18 and 0x5b is 18, so the whole body is skipped when the composer allows
        // skipping. Any other pattern composes the row again.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val density = composer.consume(LocalDensity)
            // This pixel width only seeds the state before the first positioning callback writes
            // the real one. For example, 360dp at density 3 gives 1080.
            val containerWidthPx = with(density) { scope.maxWidth.roundToPx() }
            // At density 3 this is 66 px. It reaches the indicator state only on first
            // composition, because that remember group has no key.
            val indicatorWidthPx = with(density) { 22.dp.roundToPx() }
            val maxWidth = scope.maxWidth
            composer.startReplaceGroup(473346642)
            // Keying on maxWidth.value throws away the measured width and reseeds it from the
            // constraints whenever the available width changes.
            val maxWidthChanged = composer.changed(maxWidth.value)
            var containerWidthValue = composer.rememberedValue()
            if (maxWidthChanged || containerWidthValue === Composer.Empty) {
                containerWidthValue = h2_2(containerWidthPx)
                composer.updateRememberedValue(containerWidthValue)
            }
            val containerWidth = containerWidthValue as MutableIntState
            composer.endReplaceGroup()
            composer.startReplaceGroup(473349352)
            var indicatorWidthValue = composer.rememberedValue()
            if (indicatorWidthValue === Composer.Empty) {
                indicatorWidthValue = h2_2(indicatorWidthPx)
                composer.updateRememberedValue(indicatorWidthValue)
            }
            val indicatorWidth = indicatorWidthValue as MutableIntState
            composer.endReplaceGroup()
            // Reading intValue during composition subscribes this composition to both states. A
            // later write from the positioning callback therefore recomposes the row and refreshes
            // the spacing.
            val containerWidthKey = containerWidth.intValue
            val indicatorWidthKey = indicatorWidth.intValue
            composer.startReplaceGroup(473351695)
            val widthsChanged = composer.changed(containerWidthKey) or composer.changed(indicatorWidthKey)
            var segmentSpacingValue = composer.rememberedValue()
            // The integer division truncates. With 1080 and 66 px, (1080 - 396) / 5 = 136 px,
            // which is about 45.3dp at density 3.
            if (widthsChanged || segmentSpacingValue === Composer.Empty) {
                // width left after six indicators, shared between the five gaps
                segmentSpacingValue = with(density) { ((containerWidth.intValue - indicatorWidth.intValue * 6) / 5).toDp() }
                composer.updateRememberedValue(segmentSpacingValue)
            }
            val segmentSpacing = (segmentSpacingValue as Dp).value
            composer.endReplaceGroup()
            val rowModifier = q_2.u(m2_2.d(Modifier, 1.0f), 0.0f, Spacing.sectionTopSpacing, 1)
            composer.startReplaceGroup(473363770)
            // The callback is rebuilt only when a different state object is remembered. With kind
            // 0 it writes every positioned width into containerWidth, including zero.
            val stateChanged = composer.changed(containerWidth)
            var onPositionedValue = composer.rememberedValue()
            if (stateChanged || onPositionedValue === Composer.Empty) {
                onPositionedValue = MeasuredWidthLambda(containerWidth, 0)
                composer.updateRememberedValue(onPositionedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onPositioned = onPositionedValue as Function1<LayoutCoordinates, Unit>
            composer.endReplaceGroup()
            // The content lambda receives the indicator state object rather than a snapshot of its
            // value.
            FlowKt.FlowRow_07r0xoM(
                o0_2.j(rowModifier, onPositioned), null, null, segmentSpacing, null, Spacing.itemSpacing, null,
                ComposableLambdas.rememberComposableLambda(-1182047487, RepeatedBoxLambda(total, progress, indicatorWidth), composer),
                composer, 12582912, 86
            )
        }
    }
}
