/*
 * Navigation state holding a NavigationData; its toString drops the State suffix, as
 * AddFavorite(data=...).
 */
package com.telneto.bread.common.composables.managers

import com.telneto.bread.common.models.NavigationData

data class AddFavoriteState(val data: NavigationData): NavigationState() {
    override fun toString(): String = "AddFavorite(data=$data)"
}
