package com.telneto.bread.features.pdp

import app.payment3.ComboPreferences

/** The product flags (e.g. "CONTAINSICE") kept for an item under "ITEM_FLAGS_<id>"; null when none are kept. */
fun ComboPreferences.flagsForItem(itemId: Long): Set<String>? = preferences.getStringSet("ITEM_FLAGS_$itemId", null)
