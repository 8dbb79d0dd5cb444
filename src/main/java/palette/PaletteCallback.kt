package palette

/** Marks a receiver of a palette callback. */
interface PaletteCallback
