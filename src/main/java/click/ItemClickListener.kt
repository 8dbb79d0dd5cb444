package click

/** Marks a receiver of list item clicks. */
interface ItemClickListener : listeners.DialogListener
