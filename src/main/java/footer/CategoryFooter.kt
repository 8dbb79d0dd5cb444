package footer

/** The note shown under a menu category's products. */
class CategoryFooter(val text: String)
