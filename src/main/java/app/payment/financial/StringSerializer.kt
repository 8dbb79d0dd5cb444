/*
 * Declares a String-typed c0_2 singleton, built from a_2.h(String.Companion).
 */
package app.payment.financial

import bl.c0_2
import xk.a_2

object StringSerializer: c0_2<String>(a_2.h(String.Companion))
