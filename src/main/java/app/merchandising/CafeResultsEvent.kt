package app.merchandising

/**
 * A cart row's tap handler, told whether the tap asked for the allergies and whether for the
 * options (the form cart2's ComboChildItemClickHandler takes).
 */
typealias CafeResultsEvent = (hasAllergies: Boolean, hasOptions: Boolean) -> Unit
