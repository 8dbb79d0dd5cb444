/*
 * Key of cafe, version and placard ids; only cafeId can be reassigned.
 */
package com.telneto.bread.common.models

data class PlacardTagPkid(
        var cafeId: Long? = null,
        val versionId: Long? = null,
        val placardId: Long? = null
)
