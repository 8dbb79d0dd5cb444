package ze

/** The screen that handles the actions of the recents list (RecentsListFragment); the adapter is given it. */
interface RecentsActionListener
