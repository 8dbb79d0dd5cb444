package app.screens

/** A screen whose content its [presenter] reloads when the screen comes back. */
interface ResumableScreen {
    val presenter: Presenter

    /** Loads the screen's content again; [onLoaded] runs once the reload ends. */
    fun interface Presenter {
        fun reload(showLoading: Boolean, onLoaded: () -> Unit)
    }
}
