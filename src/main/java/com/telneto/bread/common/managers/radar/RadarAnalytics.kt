package com.telneto.bread.common.managers.radar

import analytics2.AnalyticsTracker
import android.content.Context

/**
 * What the Radar receiver reports its tracking events with: the tracker, and the context the
 * location opt status is read from.
 */
class RadarAnalytics(
    val analyticsTracker: AnalyticsTracker,
    val context: Context
)
