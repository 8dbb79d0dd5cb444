package cartaction

import cartitem.RemoveAction

/** A cart row's remove link, as compiled price rows hold it. */
typealias ItemAction = RemoveAction
