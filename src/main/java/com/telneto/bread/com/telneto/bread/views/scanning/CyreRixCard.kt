/*
 * Scan state holding a tier type, passing 0 to ScanState.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import com.telneto.bread.common.models.points.TierType

internal data class CyreRixCard(val tierType: TierType) : ScanState(0)
