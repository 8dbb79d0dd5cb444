package callbacks

/** An API call's callback that hands its status and result on to [delegate]. */
class ApiCallback(@JvmField val delegate: Any)
