// Stand-in for the serializers of Stripe's Financial Connections models under their shrunk names (a_2 account
// list, g_2 consent, i_2 payment account, k_2 token, n_2 result): each model is kept as its raw JSON element.
package com.stripe.android.financialconnections.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/** The account list's serializer. */
object a_2 { @JvmField val a: KSerializer<JsonElement> = JsonElement.serializer() }

/** The consent's serializer. */
object g_2 { @JvmField val a: KSerializer<JsonElement> = JsonElement.serializer() }

/** The payment account's serializer. */
object i_2 { @JvmField val a: KSerializer<JsonElement> = JsonElement.serializer() }

/** The token's serializer. */
object k_2 { @JvmField val a: KSerializer<JsonElement> = JsonElement.serializer() }

/** The result's serializer. */
object n_2 { @JvmField val a: KSerializer<JsonElement> = JsonElement.serializer() }
