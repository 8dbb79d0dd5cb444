// Stand-in for the payment library's bank-account collection result under the names the code imports.
package ui

import com.stripe.android.financialconnections.model.m_2

/** The bank-linking session a collected account came from. */
class PaymentDetailsMapper(val session: m_2)

/** The outcome of collecting a bank account: the intent it completed, the linked session, or the error. */
class BankAccountResult(val intent: Any?, val details: PaymentDetailsMapper?, val error: Throwable?)
