package events

import com.telneto.bread.common.models.Address

/**
 * Posted on the event bus when an address lookup answers: the text looked up, the addresses found
 * and the address the lookup was made for.
 */
class AddressSelectionEvent(val query: String?, val addresses: List<*>, val address: Address?)
