package app.presentation

/** Tells its [listeners], in order, that what it shows has been presented. */
class PresentationNotifier {
    val listeners = ArrayList<Listener>()

    /** Told once the presentation is shown. */
    fun interface Listener {
        fun onPresented()
    }
}
