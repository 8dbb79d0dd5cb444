package busevents

/** Posted on the event bus once a new address is saved to the account. */
class AddressSavedEvent
