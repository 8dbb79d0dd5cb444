package com.telneto.bread.features.home

/** The home screen's state holder, under the name the subscription banner and the gate collector use. */
typealias ViewStateManager = HomeViewState
