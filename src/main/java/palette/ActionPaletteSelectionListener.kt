package palette

/** Marks a receiver of palette selections. */
interface ActionPaletteSelectionListener
