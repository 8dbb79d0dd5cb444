package strings

/** Fills [format]'s placeholders with [args], as String.format does. */
fun formatArgs(format: String, vararg args: Any?): String = String.format(format, *args)
