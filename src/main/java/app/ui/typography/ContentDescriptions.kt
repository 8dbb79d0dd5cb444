package app.ui.typography

/** The content descriptions (accessibility labels) the subscription modals give their buttons. */
object ContentDescriptions {
    const val UpgradeDrawerModalButton = "Close upgrade success modal"
}
