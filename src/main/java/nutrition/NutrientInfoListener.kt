package nutrition

/** Marks a receiver of nutrient info taps. */
interface NutrientInfoListener
