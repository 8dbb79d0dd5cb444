package scheduling

/** Chooses between two scheduled paths when a runnable runs: the first while [useFirst] is set. */
class DualPathScheduler(@Volatile @JvmField var useFirst: Boolean)
