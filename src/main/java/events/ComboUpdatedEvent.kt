package events

/** Posted when a combo was changed; a placard showing it adds the updated combo again. */
class ComboUpdatedEvent
