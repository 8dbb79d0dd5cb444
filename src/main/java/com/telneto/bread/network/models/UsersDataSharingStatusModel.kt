/*
 * Process-wide flag with three states: null until it is set, then true or false.
 */
package com.telneto.bread.network.models

object UsersDataSharingStatusModel {
    var hasUserOptedInForDatasharing : Boolean? = null
}
