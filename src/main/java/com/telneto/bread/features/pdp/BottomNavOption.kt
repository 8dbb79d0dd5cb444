package com.telneto.bread.features.pdp

import android.app.Activity
import android.content.Intent
import com.telneto.bread.views.RecentsAndFavoritesActivity

/** The bottom nav's destinations the product page jumps to. */
enum class BottomNavOption { Favorites }

/** Opens the screen behind a bottom nav [option]: favourites are the recents-and-favourites screen. */
fun Activity.onOptionSelectedClick(option: BottomNavOption) {
    when (option) {
        BottomNavOption.Favorites -> startActivity(Intent(this, RecentsAndFavoritesActivity::class.java))
    }
}
