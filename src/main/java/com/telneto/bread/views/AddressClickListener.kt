package com.telneto.bread.views

import com.telneto.bread.common.models.Address

/** Hears the taps on a saved address row: choosing the address, or its edit link. */
interface AddressClickListener {
    fun onSelect(address: Address)
    fun onEdit(address: Address)
}
