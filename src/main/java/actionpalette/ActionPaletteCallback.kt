package actionpalette

/** Marks a screen that hosts an action palette and receives its callbacks. */
interface ActionPaletteCallback
