package favoriteevents

import com.telneto.bread.common.error.TelnetoException

/** Posted on the event bus when removing a favourite ends: [error] is null when it was removed. */
class RemoveFavoritesEvent(@JvmField val error: TelnetoException?)
