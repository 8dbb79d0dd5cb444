package palette

/** Marks a receiver of palette callbacks. */
interface PaletteCallbacks
