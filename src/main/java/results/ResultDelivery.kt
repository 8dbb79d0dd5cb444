package results

/** Delivers the outcome of a background [task] back to it on the thread it is posted to. */
class ResultDelivery(@JvmField val task: Any)
