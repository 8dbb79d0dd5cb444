package billing

import com.telneto.bread.common.extensions.StringResource

/** A billing summary as its row reads it out: the [description]. */
data class BillingSummaryData(val description: StringResource)

/** One charge of a billing summary as its row reads it out: the [description]. */
data class ChargeItem(val description: StringResource)
