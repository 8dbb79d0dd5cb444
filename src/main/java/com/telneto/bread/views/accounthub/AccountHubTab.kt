package com.telneto.bread.views.accounthub

/** The account hub's tabs; index is the tab's position in the hub's TabRow. */
enum class AccountHubTab(val index: Int) {
    REWARDS(0),
    SIP_CLUB(1)
}
