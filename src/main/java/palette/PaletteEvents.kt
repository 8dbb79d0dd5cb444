package palette

/** Marks a receiver of palette events. */
interface PaletteEvents
