/*
 * Declares an empty singleton object with no members or state.
 */
package com.telneto.bread.views

object NotificationCardFlowModel
