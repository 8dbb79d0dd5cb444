package actions

/** Marks a receiver of placard actions. */
interface PlacardActionListener
