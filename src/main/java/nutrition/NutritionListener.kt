package nutrition

/** Marks a receiver of nutrition events. */
interface NutritionListener
