package p9

import javax.inject.Inject

/** The recent items loader the recents list hands to its adapter (the items themselves come from RecentItemsTransitionTask). */
class RecentItemsLoader @Inject constructor()
