package com.telneto.bread.feature__subscriptions.subscriptionDrawers

/** A tap on the drawer's payment row. */
typealias CreditCardRowClickHandler = () -> Unit

/** A tap on the drawer's add-promo-code action. */
typealias PromoButtonClickHandler = () -> Unit

/** A tap on the drawer's primary button. */
typealias PrimaryCtaTapHandler = () -> Unit
