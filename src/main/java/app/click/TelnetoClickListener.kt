/*
 * Exposes a PdpClickListener2 as the provider's single-click listener, with value equality.
 */
package app.click

import com.telneto.bread.features.pdp.PdpClickListener2

data class TelnetoClickListener(override val telnetoSingleClickListener: PdpClickListener2) :
    SingleClickListenerProvider
