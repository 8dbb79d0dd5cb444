package com.telneto.bread.common.views

import androidx.recyclerview.widget.LinearLayoutManager

/** A list layout for the drawers' item rows, made without a context: [orientation] 0 lays them out side by side. */
class CenteredLinearLayoutManager(orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(null, orientation, reverseLayout)
