package actionpalette

/** Receives the clicks of an ActionPaletteView; the view holds it via setActionPaletteClickListener. */
interface ActionPaletteClickListener
