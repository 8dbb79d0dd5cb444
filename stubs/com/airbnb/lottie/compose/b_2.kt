// Stand-in for Lottie's animation state under its shrunk name (b_2): the state whose value is the progress.
package com.airbnb.lottie.compose

/** The playing state of an animation, under its shrunk name. */
typealias b_2 = LottieAnimationState
