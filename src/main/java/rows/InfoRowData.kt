package rows

/**
 * An information row: the [item] it shows.
 */
class InfoRowData(val item: Any?)
