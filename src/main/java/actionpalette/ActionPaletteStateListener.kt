package actionpalette

/** Marks a listener of action palette state. */
interface ActionPaletteStateListener
