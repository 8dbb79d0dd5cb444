package com.telneto.bread.order

import javax.inject.Inject

/**
 * The order helpers the home and product screens hold (from the component's orderHelperProvider,
 * orderCartHelperProvider and orderStateHelperProvider); those screens call none of their members.
 */
class OrderHelper @Inject constructor()

/** See [OrderHelper]. */
class OrderCartHelper @Inject constructor()

/** See [OrderHelper]. */
class OrderStateHelper @Inject constructor()
