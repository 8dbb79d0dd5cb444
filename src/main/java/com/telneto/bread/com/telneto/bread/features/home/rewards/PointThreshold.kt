package com.telneto.bread.com.telneto.bread.features.home.rewards

/** A points level of the rewards header's ladder: the points balance at which it is reached. */
typealias PointThreshold = Int
