package actionpalette

/** Marks a listener of action palette changes. */
interface ActionPaletteListener
