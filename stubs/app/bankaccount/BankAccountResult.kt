// Stand-in for Stripe's result of collecting a bank account, under the name the code imports.
package app.bankaccount

/** The outcome of a bank-account collection: the intent it completed, or the error. */
open class BankAccountResult(@JvmField val intent: Any? = null, @JvmField val error: Throwable? = null)
