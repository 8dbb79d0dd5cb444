/*
 * Models a menu search result whose JSON root is an array of items with all fields nullable.
 */
package com.telneto.bread.network.dto.menusearch

import androidx.annotation.Keep

@Keep
class MenuSearchResponse : ArrayList<MenuSearchResponse.MenuSearchResponseItem>(){
    @Keep
    data class MenuSearchResponseItem(
        val placardId : Int?,
        val name : String?,
        val type : String?,
        val categoryId : Long?
    )
}
