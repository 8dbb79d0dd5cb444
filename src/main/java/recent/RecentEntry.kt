package recent

/**
 * An entry of the recents and favourites lists: a single item ([Recent]) or a combo ([RecentCombo]).
 */
interface RecentEntry
