/*
 * Holds display data for one selectable program option, including prices, an optional banner and
 * content, its selection state and a click callback.
 */
package promo

data class ProgramOption(
    val programOptionId: Int?,
    val programTermOptionId: Long?,
    val promoBanner: String?,
    val name: String,
    val strikeThroughPrice: String?,
    val price: String,
    val content: String?,
    val isSelected: Boolean,
    val defaultProgramOption: Boolean?,
    val onClick: () -> Unit
) {

    /**
     * Sets programOptionId to 1 and leaves content and defaultProgramOption null.
     */
    constructor(
        programTermOptionId: Long?,
        promoBanner: String?,
        name: String,
        strikeThroughPrice: String?,
        price: String,
        isSelected: Boolean,
        onClick: () -> Unit
    ) : this(
        1,
        programTermOptionId,
        promoBanner,
        name,
        strikeThroughPrice,
        price,
        null,
        isSelected,
        null,
        onClick
    )
}
