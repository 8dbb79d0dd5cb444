// The draw scope stand-in has no arcs; a pie slice draws nothing.
package com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

fun DrawScope.drawArc(color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean) {}
