package com.telneto.bread.features.menu.productgrid

/** A sub-category tab of the grid: its name and sub-category id, as the view state lists them. */
typealias ProductGridSubCategory = Pair<String, Long>
