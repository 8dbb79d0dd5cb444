package com.telneto.bread.views.notifications

/**
 * A content card's tap in the notification inbox: the card's url (none for a card without one) and
 * its message id. NotificationsActivity hands one to the inbox, which calls it for the tapped card.
 */
typealias DeepLinkTapHandler = (String?, String) -> Unit
