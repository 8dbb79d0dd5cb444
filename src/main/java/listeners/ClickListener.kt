package listeners

/** Marks a screen that takes the clicks of its views and drawers (the product page lists it among its roles). */
interface ClickListener
