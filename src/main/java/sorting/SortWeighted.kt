/*
 * Declares a read-only integer sortWeight, which CategoryPlacard implements through getSortWeight.
 */
package sorting

interface SortWeighted
{
    val sortWeight: Int
}
